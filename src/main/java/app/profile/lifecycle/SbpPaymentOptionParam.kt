package app.profile.lifecycle

import java.time.ZonedDateTime

/**
 * Входные параметры для API
 * [orderId] - Id заказа
 * [paymentId] - Id платежа
 * [optionId] - Id опции платежа
 * [newPaymentDate] - новая дата платежа
 * [specialId] - Id спешл оффера
 */
data class SbpPaymentOptionParam(

    val orderId: String,
    val paymentId: String?,
    val optionId: String,
    val newPaymentDate: ZonedDateTime?,
    val specialId: String?
) {

    /**
     * Single-line form listing all five fields, nulls included.
     */
    override fun toString(): String =
        "Param(orderId=$orderId, paymentId=$paymentId, optionId=$optionId, " +
            "newPaymentDate=$newPaymentDate, specialId=$specialId)"
}
