package app.payment2

import app.loyalty.OrderDetails
import app.state2.ActionContext
import app.state2.Resource

/** Opens split payment for the chosen option and remembers it in the state. */
class SplitOptionCollector(
    val owner: OrderDetailsViewModel,
) {

    /**
     * Stores the payment method for the option's payment only when order data is loaded;
     * navigation still happens without it.
     */
    suspend operator fun invoke(scope: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        val optionId = (scope.action as SelectSplitOptionAction).option.id
        var state = scope.state
        val order = Resource.dataOrNull(state.orderDetails) as OrderDetails?
        if (order != null) {
            state = state.copy(
                paymentMethod = order.resolveSbpOptionState(state.paymentMethod),
            )
        }
        owner.navigationController.openScreen(
            state.orderId,
            optionValue = optionId,
            screenName = "OptionSplitPaymentFragment",
        )
        // Re-checking availability dispatches a one-item options list, the chosen option only.
        val option = scope.action as SelectSplitOptionAction
        if (option.autoPay) {
            scope.dispatch(
                ShowOptionsAction(
                    options = listOf(
                        option.option,
                    ),
                ),
            )
        }
        // Copies the state with the payment method set above, so that change is kept.
        return state.copy(
            purchaseOptionParam = PurchaseOptionParam(optionId, null),
        )
    }
}
