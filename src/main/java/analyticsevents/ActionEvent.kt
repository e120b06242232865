package analyticsevents

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For `AlfaFragment.getAnalyticsEvent()`: an analytics event named by its parameters' style, carrying
 * them as its parameters.
 */
open class ActionEvent(val eventParameters: AnalyticsEventParameters) : AnalyticsEvent(eventParameters.eventStyle) {
    override val parameters: MutableMap<String, Any?> = LinkedHashMap(eventParameters.toMap())
}
