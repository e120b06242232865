package app.payment2

import app.loyalty.OrderDetails
import app.state2.ActionContext
import app.state2.Resource

class RestructuringPaymentCoroutine(private val owner: OrderDetailsViewModel) {
    suspend operator fun invoke(
        context: ActionContext<OrderDetailsViewModelState>,
    ): OrderDetailsViewModelState {
        val optionId = (context.action as RestructuringOptionAction).option.id
        var state = context.state
        // The option's payment method is updated only when the order has loaded; otherwise the
        // previous method stays.
        val order = Resource.dataOrNull(state.orderDetails) as OrderDetails?
        if (order != null) {
            state = state.copy(paymentMethod = order.resolveSbpOptionState(state.paymentMethod))
        }

        owner.navigationController.openScreen(
            orderId = state.orderId,
            optionValue = optionId,
            screenName = "OptionRestructuringPaymentFragment",
        )

        // Copies the state with the payment method set above.
        return state.copy(purchaseOptionParam = PurchaseOptionParam(optionId, null))
    }
}
