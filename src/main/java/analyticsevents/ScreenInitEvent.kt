package analyticsevents

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/** A screen was opened (initialised); its parameters name the screen. */
class ScreenInitEvent(params: AnalyticsEventParameters) : AnalyticsEvent("screen_init") {
    override val parameters: MutableMap<String, Any?> = LinkedHashMap<String, Any?>(params.toMap())
}
