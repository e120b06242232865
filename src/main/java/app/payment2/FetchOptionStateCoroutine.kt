/*
 * Opens the loyalty promotion for the current order and returns the state unchanged to the caller.
 */
package app.payment2

import app.navigation4.ShowLoyaltyPromotionAction
import app.state2.ActionContext

suspend fun fetchOptionStateCoroutine(viewModel: OrderDetailsViewModel, context: ActionContext<*>): Any? {
    val callingContext = context.state as OrderDetailsViewModelState
    viewModel.navigationController.navigate(ShowLoyaltyPromotionAction(callingContext.orderId))
    return context.state
}
