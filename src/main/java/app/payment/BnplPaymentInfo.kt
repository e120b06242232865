/*
 * Holds three nullable strings: an acquiring code, a 3DS URL and rejection text.
 */
package app.payment

data class BnplPaymentInfo(
    val acquiringCode: String?,
    val url3ds: String?,
    val rejectionReasonText: String?
) {

}
