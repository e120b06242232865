package app.profile.lifecycle

import java.time.ZonedDateTime

/**
 * Only orderId and optionId are required; paymentId and newPaymentDate default to null.
 */
data class SbpBindingChangeParam(

    /**
     * Id привязки
     */
    val bindingId: String?,

    /**
     * Id заказа
     */
    val orderId: String,

    /**
     * Id платежа
     */
    val paymentId: String? = null,

    /**
     * Id опции платежа
     */
    val optionId: String,

    /**
     * Новая дата платежа
     */
    val newPaymentDate: ZonedDateTime? = null,

    /**
     * Id спешл оффера
     */
    val specialId: String?
) {

    /**
     * Single-line form listing all six fields, nulls included.
     */
    override fun toString(): String =
        "Param(bindingId=$bindingId, orderId=$orderId, paymentId=$paymentId, optionId=$optionId, " +
            "newPaymentDate=$newPaymentDate, specialId=$specialId)"
}
