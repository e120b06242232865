/*
 * Picks a handler object for each payment effect in a single when expression. The type branches
 * test with is, while the last four compare the effect to singleton objects by equality. The when
 * has no else branch, so it compiles only while it covers every case, and a new effect variant
 * needs a branch here.
 */
package app.payment3

import checkout.event.ActionEventHandler
import checkout.event.AppConfigHandler
import checkout.event.AuthInfoHandler
import checkout.event.AuthTokenHandler
import checkout.event.BleScanCallback
import checkout.event.BluetoothScanTask
import checkout.event.BonjourScanner
import checkout.event.CaptchaApi
import checkout.event.DiscountAction
import checkout.event.FallbackHandler
import checkout.event.FeatureHandler
import checkout.event.KeyboardEventLog
import checkout.event.PerformanceTracer
import checkout.event.PollTask
import checkout.event.PushDataHandler
import checkout.event.RedirectTypeHandler

/** Maps each [PaymentEffect] to its matching [CaptchaApi] object. */
object StateResolverMapper {
    fun resolve(featureDataResolver: PaymentEffect): CaptchaApi {
        // Branches are checked from top to bottom, so a value that matches several type branches
        // gets the first handler.
        return when (featureDataResolver) {
            is Feature -> FeatureHandler
            is AppConfig -> AppConfigHandler
            is RedirectType -> RedirectTypeHandler
            is Composer -> PerformanceTracer
            is BannerOwner -> BonjourScanner
            is ComposerImpl -> PollTask
            is ScreenRecordingCallback -> BluetoothScanTask
            is DiscountResolver -> BleScanCallback
            is AuthTokenCompanion -> AuthTokenHandler
            is ActionEvent -> ActionEventHandler
            is PushData -> PushDataHandler
            // Matched by equals, not by type: AuthInfoCompanion maps to AuthInfoHandler.
            AuthInfoCompanion -> AuthInfoHandler
            DeviceIdUtils -> KeyboardEventLog
            FallbackEffect -> FallbackHandler
            ItemProvider -> DiscountAction
        }
    }
}
