package app.payment2

import app.payments.PaymentCard
import app.state2.ActionContext
import app.state2.LoadState

class RestructuringPaymentCoroutine(private val owner: OrderDetailsViewModel) {
    suspend operator fun invoke(
        context: ActionContext<RestructuringPaymentAction, OrderDetailsViewModelState>,
    ): OrderDetailsViewModelState {
        val optionId = context.action.option.id
        val state = context.state
        // Card type is updated only when payment state has loaded a card; otherwise the previous
        // card type stays.
        val paymentCard = LoadState.getOrNull(state.paymentState) as PaymentCard?
        if (paymentCard != null) {
            val cardType = paymentCard.toCardType(state.cardConfig)
            context.reduce(CardTypeUpdate(cardType, 2))
        }

        owner.navigationController.openScreen(
            orderId = state.orderId,
            optionId = optionId,
            screenName = "OptionRestructuringPaymentFragment",
        )

        // Reads context.state again so the copy keeps the card type reduced above.
        return context.state.copy(paymentMethod = PurchaseOptionParam(optionId, null))
    }
}
