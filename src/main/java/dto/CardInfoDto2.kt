/*
 * Serializable card details; only cvc is non-null, and every other field may be null.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class CardInfoDto2(
    val cardNumber: String?,
    val validityPeriodMm: String?,
    val validityPeriodYy: String?,
    val cardHolderName: String?,
    val cvc: String,
    val cardFullGuid: String?,
)
