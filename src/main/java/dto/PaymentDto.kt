/*
 * Wraps a payment status code, serialized through PaymentDtoSerializer.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = PaymentDtoSerializer::class)
data class PaymentDto(
    val statusCode: String
)
