package app.presentation3

import app.payment4.CardContent
import app.payment4.PaymentMethod
import checkout.event.PaymentCheckoutState

// kind 0 (the registration documents) is RegistrationDocumentsUpdate; kind 1 sets the checkout payment method, any other kind runs the pair's callback
class DocumentsStateUpdater(private val pair: Pair<*, *>, private val kind: Int) : (Any?) -> Any {
    /**
     * The pair's element types depend on kind; a mismatch throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any = when (kind) {
        1 -> {
            val state = arg as PaymentCheckoutState
            val newPaymentMethod = pair.first as PaymentMethod
            val card = pair.second as CardContent
            // A null content stays null, so the payment-method change is dropped.
            state.copy(
                content = state.content?.copy(
                    paymentMethod = newPaymentMethod,
                    isPaymentMethodChanged = true,
                    card = card
                )
            )
        }
        else -> {
            // Asserts arg is an Int, throwing ClassCastException otherwise.
            arg as Int
            @Suppress("UNCHECKED_CAST")
            (pair.second as () -> Any?).invoke()
            // The callback result is discarded; this kind always returns Unit.
            Unit
        }
    }
}
