/*
 * Card details; cvc is the only non-null field, but decoding requires every key.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = CardInfoDtoSerializer::class)
data class CardInfoDto(
    val cardNumber: String?,
    val validityPeriodMm: String?,
    val validityPeriodYy: String?,
    val cardHolderName: String?,
    val cvc: String,
    val cardFullGuid: String?
)
