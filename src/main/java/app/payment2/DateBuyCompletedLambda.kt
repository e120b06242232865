/*
 * Reschedules an option of the current order to a new date and routes the result. On success it
 * launches ResultLambda(0), runs the order-details task, shows the completed popup by id and
 * pushes the completed screen. On failure it passes the error to the view model's load-error
 * handler and then launches ResultLambda(1).
 */
package app.payment2

import app.error.PaymentOption
import app.selvirex.ScreenType
import app.state2.ActionContext
import app.state2.launch

internal class DateBuyCompletedLambda(
    private val orderViewModel: OrderDetailsViewModel,
    private val orderHolder: ActionContext<*>,
    private val orderId: String,
    private val paymentOption: OrderPaymentViewModel,
) {
    suspend fun invoke() {
        // Requires the context to hold an OrderDetailsViewModelState and a
        // ChangeOptionDateWithAnalyticsAction; either cast throws otherwise, and the order id used
        // for the request comes from this state.
        val vm = orderHolder.state as OrderDetailsViewModelState
        val option = (orderHolder.action as ChangeOptionDateWithAnalyticsAction).option

        // The passed id is the card the option is paid with.
        orderViewModel.paymentMethodRepository.scheduleOrder(
            orderId = vm.orderId,
            cardId = orderId,
            optionId = option.id,
            time = (orderHolder.action as ChangeOptionDateWithAnalyticsAction).newDate
        ).fold(
            onSuccess = {
                orderHolder.launch(ResultLambda(0))

                orderViewModel.orderDetailsMapper.runSuspending()
                orderViewModel.showReloadError("date_buy_screen_completed_popup", vm.orderId, emptyMap())

                paymentOption.pushScreen(ScreenType.DateBuyCompletedScreen)
            },
            onFailure = { e ->
                orderViewModel.handleLoadError(
                    error = e,
                    errorMapper = PaymentOption,
                    vm.orderId
                )

                orderHolder.launch(ResultLambda(1))
            },
        )
    }
}
