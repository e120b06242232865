package app.payment2

import app.navigation.Destination
import app.navigation.order
import app.state2.ActionContext

class OrderLoadCoroutine(
    private val owner: OrderDetailsViewModel,
) {
    /**
     * Navigates to the order screen and returns the state unchanged; the last two destination
     * arguments are always null here.
     */
    suspend operator fun invoke(
        context: ActionContext<OpenOrderAction, OrderDetailsViewModelState>,
    ): OrderDetailsViewModelState {
        val action = context.action
        owner.navigationController.navigate(
            Destination.order(action.orderId, action.title, action.isFromNotification, null, null),
        )
        return context.state
    }
}
