/*
 * Serializable order summary. Only amountFullPayment and isPaymentPaidCardAlfa are optional and
 * default to null; every other field must be present.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderDto(
    val id: Long,
    val sourceId: String,
    val amount: Double,
    val amountWithoutDiscount: Double,
    val amountFullPayment: Double? = null,
    val createdDate: String,
    val isPromocodeAvailable: Boolean,
    val isSbpPaymentAvailable: Boolean,
    val isSbpPaymentPriority: Boolean,
    val isPaymentPaidCardAlfa: Boolean? = null,
)
