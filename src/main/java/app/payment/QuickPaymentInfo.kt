/*
 * Holds a redirect URL string and a numeric payment id.
 */
package app.payment

data class QuickPaymentInfo(
    val redirectUrl: String,
    val paymentId: Long
) {

}
