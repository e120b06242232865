/*
 * Navigates to the order destination built from the open-order-details action's fields, with the
 * fourth argument fixed to false, and returns the state unchanged.
 */
package app.payment2

import app.navigation.Destination
import app.navigation.order
import app.state2.ActionContext

class SubmitOrderCoroutine(private val owner: OrderDetailsViewModel) {
    suspend operator fun invoke(
        context: ActionContext<OrderDetailsViewModelState>,
    ): OrderDetailsViewModelState {
        // Any other action type makes this cast throw before navigation.
        val action = context.action as OpenOrderDetailsAction
        owner.navigationController.navigate(
            Destination.order(
                action.orderId,
                action.title,
                false,
                action.paymentId,
                action.optionId,
                action.analyticsSource,
            ),
        )
        return context.state
    }
}
