package app.presentation3

import app.payment4.CardContent
import app.payment4.PaymentMethod
import checkout.event.PaymentCheckoutState

/**
 * `DocumentsStateUpdater`'s kind 1, moved here: sets the checkout's payment method and card ([pair]) picked in its
 * payment-method sheet.
 */
internal class PaymentMethodUpdate(private val pair: Pair<*, *>) : (PaymentCheckoutState) -> PaymentCheckoutState {
    override fun invoke(arg: PaymentCheckoutState): PaymentCheckoutState {
        val state = arg
        val newPaymentMethod = pair.first as PaymentMethod
        val card = pair.second as CardContent?
        // A null payload stays null, so the payment-method change is dropped.
        return state.copy(
            contentPayload = state.contentPayload?.copy(
                paymentMethod = newPaymentMethod,
                isAdaptedPaymentMethod = true,
                paymentCard = card
            )
        )
    }
}
