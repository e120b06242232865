package app.cards.analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

/** For `app.push.PushStatusReporter`: an analytics event of the given name whose [params] the caller fills. */
class OptionSelection(eventName: String) : AnalyticsEvent(eventName) {
    val params: MutableMap<String, Any?> get() = parameters
}
