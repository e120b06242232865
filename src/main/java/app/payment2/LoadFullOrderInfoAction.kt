package app.payment2

import app.order2.OrderDetailsParam
import app.orderdetails.OrderDetailsFragmentArgs
import app.state2.ActionContext
import app.view.actions.OrderInfoEventIdle
import app.view.actions.OrderInfoEventNone
import timber.log.Timber

class LoadFullOrderInfoAction(
    private val actionSink: ActionContext<OrderDetailsViewModelState>,
    private val viewModel: OrderDetailsViewModel
) {

    /**
     * Waits for onboarding of this screen before reading state, and marks it complete at the end
     * whether the processor succeeded or failed.
     */
    suspend operator fun invoke() {
        val screenId = "full_order_info_screen"
        viewModel.startupScreenController.awaitOnboarding(screenId)

        val state = actionSink.state
        // Throws unless order details are already loaded, so this must only run after they are
        // ready.
        val orderDetails = state.orderDetails.unsafeUnwrap
        val orderDetailsParam = OrderDetailsParam(
            OrderDetailsFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).deeplink,
            orderDetails
        )
        viewModel.paymentProcessor.execute(orderDetailsParam)
            .onSuccess { result ->
                state.startupScreenController.apply {
                    // The result events are bracketed by a None event before and an Idle event
                    // after, so collectors see a reset, then the batch, then a rest state.
                    emit(OrderInfoEventNone)
                    result.forEach { emit(it) }
                    emit(OrderInfoEventIdle)
                }
                actionSink.dispatch(NoopAction)
            }
            .onFailure {
                actionSink.launchEx {
                    app.utils.misc.EmptyAction
                }
                // Failure is logged and swallowed; onboarding is still completed below.
                Timber.e(it, "Cannot determine first order details actions")
            }
        viewModel.startupScreenController.completeOnboarding(screenId)
    }
}
