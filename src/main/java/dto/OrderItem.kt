/*
 * Serializable payment schedule entry bound to PaymentScheduleDtoSerializer. paymentType and
 * paymentSum are required, the rest default to null, and toString labels it PaymentScheduleDto.
 */
package dto

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable(with = PaymentScheduleDtoSerializer::class)
data class OrderItem(
    val paymentNumber: Int? = null,
    val paymentType: String,
    val paymentDate: Instant? = null,
    val paymentSum: Double,
    val paymentDiscountedAmount: Double? = null
) {
    override fun toString(): String =
        "PaymentScheduleDto(paymentNumber=$paymentNumber, paymentType=$paymentType, paymentDate=$paymentDate, paymentSum=$paymentSum, paymentDiscountedAmount=$paymentDiscountedAmount)"
}
