package analyticsevents

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/** A screen was shown; its parameters name the screen. */
class ScreenShownEvent(params: AnalyticsEventParameters) : AnalyticsEvent("screen_shown") {
    override val parameters: MutableMap<String, Any?> = LinkedHashMap<String, Any?>(params.toMap())
}
