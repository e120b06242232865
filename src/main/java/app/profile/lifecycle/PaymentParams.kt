/*
 * Carries the order and SBP payment ids for a status request.
 */
package app.profile.lifecycle

internal data class PaymentParams(
    val orderId: String,
    val sbpPaymentId: String,
) {
    override fun toString(): String = "Param(orderId=$orderId, sbpPaymentId=$sbpPaymentId)"
}
