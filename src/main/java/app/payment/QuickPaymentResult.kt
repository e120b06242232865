/*
 * Holds a PaymentOutcome status and whether order payment can be retried.
 */
package app.payment

data class QuickPaymentResult(
    val status: PaymentOutcome,
    val canRetryOrderPayment: Boolean
) {

}
