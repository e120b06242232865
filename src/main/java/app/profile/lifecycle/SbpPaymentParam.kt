/*
 * Carries the order id and optional payment and binding ids for the early repayment request.
 */
package app.profile.lifecycle

/**
 * Входные параметры для API.
 */
data class SbpPaymentParam(

    val orderId: String,
    val paymentId: String?,
    val bindingId: String?
) {

    override fun toString(): String =
        "Param(orderId=$orderId, paymentId=$paymentId, bindingId=$bindingId)"
}
