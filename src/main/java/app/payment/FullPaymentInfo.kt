/*
 * Groups a redirect URL, a rejection reason and a payment id, each of which may be null.
 */
package app.payment

data class FullPaymentInfo(
    val redirectUrl: String?,
    val rejectionReason: String?,
    val paymentId: Long?
)
