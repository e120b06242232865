package app.analytics.screens

import analytics.Action
import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * For `app/options/OptionSplitHandler.kt`: the split option screen's event; a link opened from the screen
 * is tracked with [linkParameter].
 */
class SplitScreenEvent : AnalyticsEvent("order_split_option_screen") {
    companion object {
        val linkParameter = Action("link")
    }
}
