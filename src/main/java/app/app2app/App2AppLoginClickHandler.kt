/*
 * Handles a tap on the continue button. It logs a "Click" event labelled with the dialog title,
 * starts app-to-app login for the stored uri from the host activity, and then closes the dialog.
 */
package app.app2app

import android.net.Uri
import app.attribution.AttributionId
import zaltafen.sdk.global.analytics.models.AnalyticModels
import zaltafen.sdk.init.SID

internal class App2AppLoginClickHandler(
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
        SID.Login.loginApp2App(
            context = fragment.requireActivity(),
            uri = uri
        )
        // dismiss comes last because requireActivity above throws IllegalStateException once the
        // fragment is no longer attached.
        fragment.dismiss()
    }
}
