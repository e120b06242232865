package app.profile.lifecycle

/**
 * Входные параметры для API
 * [orderId] - Id заказа
 * [paymentId] - Id платежа
 */
data class SbpOrderParam(

    val orderId: String,
    val paymentId: String?
) {

    /**
     * Single-line form listing both fields, nulls included.
     */
    override fun toString(): String =
        "Param(orderId=$orderId, paymentId=$paymentId)"
}
