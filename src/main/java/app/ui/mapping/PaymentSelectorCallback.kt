package app.ui.mapping

import app.payment4.CardContent
import app.payment4.PaymentMethod
import checkout.event.PaymentSelectorConfirmed

/**
 * `UiEventMapper`'s kind 4, moved here: the method (and card) picked in the checkout's payment-method sheet goes to
 * the checkout's [handlerEvent] as [PaymentSelectorConfirmed].
 */
internal class PaymentSelectorCallback(@JvmField val handlerEvent: (Any?) -> Unit) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        handlerEvent(PaymentSelectorConfirmed(first as PaymentMethod, second as CardContent?))
    }
}
