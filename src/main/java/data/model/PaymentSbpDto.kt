/*
 * A payment reference holding one id, encoded by PaymentSbpDtoSerializer.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable(with = PaymentSbpDtoSerializer::class)
public data class PaymentSbpDto(
    public val paymentId: String,
)
