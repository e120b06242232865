package app.webview3

import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * For the in-app web page (`BaseWebViewFragment` names it `WebViewOpenEvent` when the page opens,
 * `WebViewModel2` and `ShowResultCoroutine` when it closes): the web page's screen event under [eventName], with the
 * page's address and whether the event closes the screen.
 */
class WebViewAnalyticsEvent(
    viewModel: WebViewModel2,
    shouldPopScreen: Boolean,
    eventName: String,
) : AnalyticsEvent(eventName) {
    override val parameters: MutableMap<String, Any?> = linkedMapOf(
        "url" to viewModel.eventNameFlow.value,
        "shouldPopScreen" to shouldPopScreen,
    )
}
