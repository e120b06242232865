package app.analytics.screens

import analytics.Action
import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * For `app/options/OptionRestructuringHandler.kt`: the restructuring option screen's event; a link opened
 * from the screen is tracked with [linkParameter].
 */
class RestructuringScreenEvent : AnalyticsEvent("order_restructuring_option_screen") {
    companion object {
        val linkParameter = Action("link")
    }
}
