/*
 * Tracks one of three early-repayment events, dispatches a bottom-sheet action from the loaded
 * order details and opens the early-repayment screen. A non-null title acts as a schedule payment
 * id. Without loaded details no bottom sheet is dispatched.
 */
package app.payment2

import app.state2.ActionContext
import app.state2.Resource
import app.cards.analytics.EarlyRepaymentEvent
import app.cards.analytics.OptionCatalog
import app.loyalty.OrderDetails

internal suspend fun OrderDetailsViewModel.earlyRepayment(ctx: ActionContext<*>): OrderDetailsViewModelState {
    val action = ctx.action as AnalyticsAction
    val state = ctx.state as OrderDetailsViewModelState
    // fromOrderInfo or shouldRefresh takes priority; only otherwise does a null title give
    // FULL_REPAYMENT and a non-null one PAYMENT_REPAYMENT.
    val event = when {
        action.fromOrderInfo || action.shouldRefresh -> OptionCatalog.EARLY_REPAYMENT
        action.title == null -> EarlyRepaymentEvent.FULL_REPAYMENT
        else -> EarlyRepaymentEvent.PAYMENT_REPAYMENT
    }
    trackAnalyticsEvent(event, state, action.analyticsExtra)
    // orderDetailsMapper.runSuspending runs before the bottom sheet is built, but the details
    // below still come from the state captured at entry.
    if (action.shouldRefresh) {
        orderDetailsMapper.runSuspending()
    }
    (Resource.dataOrNull(state.orderDetails) as OrderDetails?)?.let { details ->
        if (action.title != null) {
            // No schedule entry with this id leaves paymentToUpdate null, so SBP is not selected.
            val paymentToUpdate = details.paymentSchedule.find { it.id == action.title }
            // SBP is selected only when isSbpPossible is exactly true (null counts as false) and
            // the payment prefers SBP.
            val selection = details.resolveSbpOption(
                selectedCard = state.paymentMethod,
                isSbpSelected = paymentToUpdate != null &&
                    paymentToUpdate.isSbpPossible == true &&
                    paymentToUpdate.isSbpPriority
            )
            ctx.dispatch(BottomSheetAction.ShowAction(selection, 0))
        } else {
            val selection = details.resolveSbpOption(
                selectedCard = state.paymentMethod,
                isSbpSelected = details.isSbpPossible && details.isSbpPriority
            )
            ctx.dispatch(BottomSheetAction.ShowAction(selection, 1))
        }
    }
    // Only withFines picks the screen name; the title goes along as extra, null for a full
    // repayment.
    val tag = when {
        action.withFines -> "Fine_EarlyRepaymentFragment"
        else -> "EarlyRepaymentFragment"
    }
    navigationController.openScreen(
        orderId = state.orderId,
        extra = action.title,
        screenName = tag
    )
    return state
}
