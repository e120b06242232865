/*
 * Loads the first order-details events once the screen's onboarding allows it. It builds a param
 * from the loaded order details and the saved deeplink, then runs the payment processor. On
 * success it emits the processor's events between none and idle markers and dispatches a no-op
 * action. On failure it flags the state and logs the error. Onboarding is completed either way.
 */
package app.payment2

import app.loyalty.OrderDetails
import app.order2.Param
import app.orderdetails.OrderDetailsFragmentArgs
import app.state2.ActionContext
import app.view.actions.OrderInfoEventIdle
import app.view.actions.OrderInfoEventNone
import timber.log.Timber

class LoadFullOrderInfoAction(
    private val actionSink: ActionContext<OrderDetailsViewModelState>,
    private val viewModel: OrderDetailsViewModel
) {

    suspend operator fun invoke() {
        val screenId = "full_order_info_screen"
        viewModel.startupScreenController.awaitOnboarding(screenId)

        val state = actionSink.state
        val orderDetails = state.orderDetails.data
        val orderDetailsParam = Param(
            orderDetails as OrderDetails,
            OrderDetailsFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).deeplink,
        )
        viewModel.paymentProcessor(orderDetailsParam)
            .onSuccess { result ->
                state.startupScreenController.apply {
                    emit(OrderInfoEventNone)
                    (result as List<*>).forEach { emit(it!!) }
                    emit(OrderInfoEventIdle)
                }
                actionSink.dispatch(NoopAction.INSTANCE)
            }
            .onFailure {
                // A later load of the order starts the first events again.
                actionSink.update { (it as OrderDetailsViewModelState).copy(isFailInitializeFirstOrderDetailsActions = true) }
                Timber.e(it, "Cannot determine first order details actions")
            }
        viewModel.startupScreenController.completeOnboarding(screenId)
    }
}
