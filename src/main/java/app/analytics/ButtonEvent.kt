package app.analytics

import analyticsevents.ActionEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

/**
 * For `app/discount/DiscountAlfaCollector.kt` (its close, mode 0): the event of a screen's button, named by
 * its parameters' style; it is tracked with [TRACKERS], the close button's action.
 */
class ButtonEvent(params: AnalyticsEventParameters) : ActionEvent(params) {
    companion object {
        val TRACKERS = AnalyticsEventParameters.closeButton
    }
}
