package app.payment2

import app.loyalty.OrderDetails
import app.state2.ActionScope
import app.state2.LoadState

/** Opens split payment for the chosen option and remembers it in the state. */
class SplitOptionCollector(
    val owner: OrderDetailsViewModel,
) : suspend (ActionScope<OrderDetailsViewModelState, SplitOptionSelected>) -> Any? {

    /**
     * Stores the payment method for the current payment type only when order data is loaded;
     * navigation still happens without it.
     */
    override suspend fun invoke(scope: ActionScope<OrderDetailsViewModelState, SplitOptionSelected>): Any? {
        val optionId = scope.action.option.id
        val state = scope.state
        val order = LoadState.dataOrNull(state.orderState) as OrderDetails?
        if (order != null) {
            scope.setState(
                PaymentMethodReducer(
                    order.paymentMethodFor(state.paymentType),
                    6,
                ),
            )
        }
        owner.navigationController.openSplitPayment(
            state.orderId,
            optionId = optionId,
            screenName = "OptionSplitPaymentFragment",
        )
        // Re-checking availability dispatches a one-item options list, the chosen option only.
        val option = scope.action
        if (option.checkAvailability) {
            scope.dispatch(
                ShowOptionsAction(
                    options = listOf(
                        option.option,
                    ),
                ),
            )
        }
        // Reads scope.state again, so any change made by setState above is kept in the returned
        // copy.
        return scope.state.copy(
            paymentParam = OrderPaymentParam(optionId, null),
        )
    }
}
