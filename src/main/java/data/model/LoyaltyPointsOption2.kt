package data.model

import kotlinx.serialization.*

@Serializable
data class LoyaltyPointsOption2(
    val id: String,
    @SerialName("isPaymentOptionLoyaltyPoints")
    val isOptionAvailableByLoyaltyPoints: Boolean,
    val priceTotal: Double,
    val priceMoney: Double,
    val pricePoint: Int
)
