/*
 * PaymentSource subtype carrying a raw card number, a two-part expiry, the holder name and the CVV
 * as strings.
 */
package app.payment

import app.payment.PaymentSource

data class NewClientCard(
    val number: String,
    val validityPeriodMm: String,
    val validityPeriodYy: String,
    val cardHolderName: String,
    val cvv: String
) : PaymentSource() {

}
