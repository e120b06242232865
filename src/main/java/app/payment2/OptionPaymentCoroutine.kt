/*
 * Handles a client-status option action: navigates to the special screen, then stores the option's
 * id in purchaseOptionParam, keeping any new payment date already set.
 */
package app.payment2

import app.navigation4.ShowSpecial
import app.state2.ActionContext

internal suspend fun optionPaymentCoroutine(
    this_: OrderDetailsViewModel,
    context: ActionContext<*>
): OrderDetailsViewModelState {
    val action = context.action as ClientStatusOption
    val option = action.option
    val clientStatus = action.clientStatus
    // A null client status throws here, before navigation or any state change.
    this_.navigationController.navigate(ShowSpecial(option, clientStatus!!))
    val currentState = context.state as OrderDetailsViewModelState

    return currentState
        .copy(
            purchaseOptionParam = PurchaseOptionParam(
                optionId = option.id,
                newPaymentDate = currentState.purchaseOptionParam?.newPaymentDate
            )
        )
}
