package app.cards.analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For deeplink/DeeplinkViewModel.kt: the deep-link loader screen was shown; its parameters name the
 * screen and the source of the link that opened it.
 */
class LoaderScreenEvent(params: AnalyticsEventParameters) : AnalyticsEvent("screen_shown") {
    override val parameters: MutableMap<String, Any?> =
        LinkedHashMap<String, Any?>(params.toMap()).apply { put("sourceName", params.sourceName) }
}
