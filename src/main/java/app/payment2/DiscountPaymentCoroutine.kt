/*
 * Handles a discount option action by navigating to the discount dialog with the action's discount
 * and client status, leaving the view model state unchanged.
 */
package app.payment2

import app.navigation4.ShowDiscountDialog
import app.state2.ActionContext

internal suspend fun discountPaymentCoroutine(
    this_: OrderDetailsViewModel,
    context: ActionContext<*>
): OrderDetailsViewModelState {
    val action = context.action as DiscountOption
    this_.navigationController.navigate(ShowDiscountDialog(action.optionDiscount, action.clientStatus))
    return context.state as OrderDetailsViewModelState
}
