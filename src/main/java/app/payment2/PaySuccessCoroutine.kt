/*
 * Submits a card payment for the current order and reacts to the outcome. On success it shows a
 * pay success popup, runs the details mapper and pushes the pay success screen; on failure it
 * passes the error to handleLoadError. Both branches then launch the same state update, which
 * recomputes the pending payment count once order details are Ready.
 */
package app.payment2

import app.error.EarlyRepaymentOption
import app.selvirex.ScreenType
import app.state2.ActionContext
import app.state2.launch
import app.state2.Ready

internal suspend fun paySuccessCoroutine(
    this_: OrderDetailsViewModel,
    context: ActionContext<*>,
    cardId: String,
    paymentViewModel: OrderPaymentViewModel
) {
    // The order id comes from the state at call time, while the payment name and expanded flag
    // come from the action.
    val orderId = (context.state as OrderDetailsViewModelState).orderId
    val action = context.action as OrderHeader
    val result = this_.loadOrderUseCase.submitCardPayment(orderId, cardId, action.name)

    result.fold(
        onSuccess = {
            val screenType = if (action.expanded) {
                "fine_pay_success_screen_popup_v2.0.0"
            } else {
                "pay_success_screen_popup"
            }
            this_.showReloadError(screenType, action.orderId, emptyMap())
            this_.orderDetailsMapper.runSuspending()
            paymentViewModel.pushScreen(ScreenType.PaySuccessScreen)
            context.launch { action ->
                val currentState = action.state as? OrderDetailsViewModelState ?: return@launch action.state
                val orderDetails = currentState.orderDetails
                if (orderDetails !is Ready) {
                    return@launch action.state
                }

                val extras = currentState.updatePendingPaymentCount(orderDetails)
                val newOrderDetails = orderDetails.withOrderCount(extras)
                // When neither the details object nor the count changed, the existing state is
                // returned instead of a copy.
                if (newOrderDetails === orderDetails && extras == currentState.pendingPaymentCount) {
                    return@launch action.state
                }

                val viewModelState = currentState.copy(
                    orderDetails = newOrderDetails,
                    pendingPaymentCount = extras
                )
                viewModelState
            }
        },
        onFailure = { throwable ->
            this_.handleLoadError(throwable, EarlyRepaymentOption, orderId)
            context.launch { action ->
                val currentState = action.state as? OrderDetailsViewModelState ?: return@launch action.state
                val orderDetails = currentState.orderDetails
                if (orderDetails !is Ready) {
                    return@launch action.state
                }

                val extras = currentState.updatePendingPaymentCount(orderDetails)
                val newOrderDetails = orderDetails.withOrderCount(extras)
                if (newOrderDetails === orderDetails && extras == currentState.pendingPaymentCount) {
                    return@launch action.state
                }

                val viewModelState = currentState.copy(
                    orderDetails = newOrderDetails,
                    pendingPaymentCount = extras
                )
                viewModelState
            }
        }
    )
}
