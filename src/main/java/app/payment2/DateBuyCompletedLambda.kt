package app.payment2

import app.error.PaymentOption
import app.selvirex.ScreenType
import app.state2.ActionContext

internal class DateBuyCompletedLambda(
    private val orderViewModel: OrderDetailsViewModel,
    private val orderHolder: ActionContext,
    private val orderId: String,
    private val paymentOption: OrderPaymentViewModel,
) {
    suspend fun invoke() {
        // Both casts assume this runs only for a ChangeOptionDateWithAnalyticsAction on an order
        // details state; any other pairing throws ClassCastException.
        val vm = orderHolder.state as OrderDetailsViewModelState
        val option = (orderHolder.action as ChangeOptionDateWithAnalyticsAction).option

        // The state's order id and the passed order id are sent as separate fields and may differ.
        orderViewModel.paymentMethodRepository.scheduleOrder(
            orderId = vm.orderId,
            selectedOrderId = orderId,
            optionId = option.id,
            newDate = (orderHolder.action as ChangeOptionDateWithAnalyticsAction).newDate
        ).fold(
            onSuccess = {
                orderHolder.launch(ResultLambda.RefreshOrderDetails)

                orderViewModel.orderDetailsMapper.refresh()
                orderViewModel.showReloadError("date_buy_screen_completed_popup", vm.orderId, emptyMap())

                paymentOption.pushScreen(ScreenType.DateBuyCompletedScreen)
            },
            onFailure = { e ->
                orderViewModel.handleLoadError(
                    error = e,
                    errorMapper = PaymentOption,
                    vm.orderId
                )

                orderHolder.launch(ResultLambda.CloseResultsScreen)
            },
        )
    }
}
