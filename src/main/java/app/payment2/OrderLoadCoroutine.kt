package app.payment2

import app.navigation4.OrderModalFactory
import app.state2.ActionContext

class OrderLoadCoroutine(
    private val owner: OrderDetailsViewModel,
) {
    /**
     * Navigates to the order's SBP bank list and returns the state unchanged; no option and no new
     * date are passed here.
     */
    suspend operator fun invoke(
        context: ActionContext<OrderDetailsViewModelState>,
    ): OrderDetailsViewModelState {
        val action = context.action as OpenOrderAction
        owner.navigationController.navigate(
            OrderModalFactory().createDisplaySbpBanks(action.orderId, action.title, action.isFromNotification, "", null),
        )
        return context.state
    }
}
