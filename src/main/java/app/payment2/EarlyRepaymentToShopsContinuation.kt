/*
 * For the EarlyRepaymentToShops mode, tracks an analytics event, shows the special info dialog and
 * reduces navigation to the default order direction; any other mode calls
 * orderDetailsMapper.runSuspending and only shows the dialog.
 */
package app.payment2

import app.navigation4.OrderDirections
import app.state2.ActionContext
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

internal suspend fun OrderDetailsViewModel.earlyRepaymentToShops(ctx: ActionContext<*>): OrderDetailsViewModelState {
    val state = ctx.state as OrderDetailsViewModelState
    val action = ctx.action as ModeSelectedAction
    if (LoanActionType.EarlyRepaymentToShops != action.mode) {
        orderDetailsMapper.runSuspending()
        navigationController.showSpecialInfoDialog()
        return state
    }
    val customEvent = action.analyticsEvent
    // A custom event on the action replaces the default event.
    if (customEvent != null) {
        analyticsManager.trackCustomEvent(customEvent, AnalyticsEventParameters.DEFAULT)
    } else {
        analyticsManager.trackDefaultEvent(AnalyticsEventParameters.DEFAULT)
    }
    navigationController.showSpecialInfoDialog()
    navigationController.reduce(listOf(OrderDirections.openDefault()))
    return state
}
