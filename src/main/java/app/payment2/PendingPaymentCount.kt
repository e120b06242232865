package app.payment2

import app.loyalty.OrderDetails
import app.state2.ActionContext
import app.state2.Ready
import app.state2.Tagged

/** For `PaySuccessCoroutine`: the number of the loaded [order]'s payments that are neither paid nor archived. */
internal fun OrderDetailsViewModelState.updatePendingPaymentCount(order: Ready): Int =
    (order.data as OrderDetails).paymentSchedule.count { !it.isPaid && !it.isArchived }

/** For `PaySuccessCoroutine`: the loaded order with the count; the order's payments carry their own states. */
internal fun Ready.withOrderCount(@Suppress("UNUSED_PARAMETER") count: Int): Ready = this

/**
 * For `SbpPaySuccessCoroutine` (`context.launch(ResultLambda(0))` after a payment, `ResultLambda(1)` after
 * a failure): as `PaySuccessCoroutine` does after both, the state's pending payment count is counted again.
 */
class ResultLambda(val kind: Int) : (ActionContext<*>) -> Tagged {
    override fun invoke(context: ActionContext<*>): Tagged {
        val state = context.state as? OrderDetailsViewModelState ?: return context.state
        val order = state.orderDetails as? Ready ?: return state
        val count = state.updatePendingPaymentCount(order)
        return state.copy(orderDetails = order.withOrderCount(count), pendingPaymentCount = count)
    }
}
