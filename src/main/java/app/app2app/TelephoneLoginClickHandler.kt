/*
 * Handles a tap on the second button in the same way as the app-to-app handler. It logs a "Click"
 * event labelled with the dialog title, then starts telephone login with the stored uri.
 */
package app.app2app

import android.net.Uri
import app.attribution.AttributionId
import zaltafen.sdk.global.analytics.models.AnalyticModels
import zaltafen.sdk.init.SID

internal class TelephoneLoginClickHandler(
    private val fragment: App2AppDialogFragment,
    private val analyticsLabel: String,
    private val uri: Uri
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.analyticsViewModel
        val session = viewModel.session
        val channel = AttributionId.getChannelCode()
        val settings = viewModel.settings
        val model = AnalyticModels.App2AppDialogModel(
            eventType = "Click",
            clientId = session.clientId,
            logUid = settings.stream,
            channel = channel,
            sdkVersion = "android_4.2.2",
            partnerName = session.partnerCode,
            value = analyticsLabel
        )
        viewModel.tracker.track(model)

        SID.Login.loginWhitTelephone(
            context = fragment.requireActivity(),
            uri
        )
        // Dismissal follows the login call, which needs the activity obtained through
        // requireActivity while the fragment is still attached.
        fragment.dismiss()
    }
}
