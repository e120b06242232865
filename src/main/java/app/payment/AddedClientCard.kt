/*
 * PaymentSource subtype that carries a card identified by fullGuid together with its CVV.
 */
package app.payment

import app.payment.PaymentSource

data class AddedClientCard(
    val fullGuid: String,
    val cvv: String
) : PaymentSource() {
}
