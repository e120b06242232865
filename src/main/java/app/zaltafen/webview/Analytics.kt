package app.zaltafen.webview

import analytics.AnalyticsSink
import app.dimension.AnalyticsEvent2
import app.form.Document
import javax.inject.Inject

/**
 * For app/presentation3/RegistrationViewModel: the sign-in screens' analytics helper. Hands the
 * screens' events to the app's [AnalyticsSink]; a consent checkbox is logged as a click on it with the
 * document it accepts.
 */
class Analytics @Inject constructor(private val sink: AnalyticsSink) {

    fun trackEvent(event: AnalyticsEvent2) = sink.track(event)

    fun logCheckbox(document: Document, screen: String) =
        trackEvent(AnalyticsEvent2("Authorization", screen, "Checkbox", "Click", mapOf("document" to document.link)))
}
