package data.model

import kotlinx.serialization.Serializable

/**
 * Both fields are optional. A missing payments key yields an empty list.
 */
@Serializable
data class PostPaymentOptionLoyaltyResponse(
    val payments: List<Payment3> = listOf(),
    val shiftMaxDays: Int? = null
)
