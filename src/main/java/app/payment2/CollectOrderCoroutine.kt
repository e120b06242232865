/*
 * Calls runSuspending on the owner's order details mapper, then returns the action context's state
 * unchanged.
 */
package app.payment2

import app.state2.ActionContext

class CollectOrderCoroutine(private val owner: OrderDetailsViewModel) {
    suspend operator fun invoke(context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        owner.orderDetailsMapper.runSuspending()
        return context.state
    }
}
