/*
 * Opens the payment-options screen under a name chosen from the action, and tracks an analytics
 * event only for confirmed actions; the state comes back unchanged.
 */
package app.payment2

import app.state2.ActionContext
import app.cards.analytics.OptionCatalog as FullOrderInfoEvent

internal suspend fun OrderDetailsViewModel.choosePaymentOptions(ctx: ActionContext<*>): OrderDetailsViewModelState {
    val state = ctx.state as OrderDetailsViewModelState
    val action = ctx.action as DateChangeAction
    val cardId = action.cardId

    // A card id wins; without one, an amount due above zero (say 150.0) picks the fines name, and
    // 0.0 picks the last-pay name.
    val tag = when {
        cardId != null -> "ChoosePaymentOptionsFragment"
        action.orderDetails.getAmountForPayment(null) > 0.0 -> "LastPayWithFines_ChoosePaymentOptionsFragment"
        else -> "LastPay_ChoosePaymentOptionsFragment"
    }

    navigationController.openScreen(
        orderId = state.orderId,
        extra = cardId,
        screenName = tag
    )

    if (action.confirmed) {
        trackAnalyticsEvent(FullOrderInfoEvent.CHOOSE_PAYMENT_OPTIONS, state, null)
    }

    return state
}
