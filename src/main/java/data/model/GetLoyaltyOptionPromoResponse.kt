package data.model

import kotlinx.serialization.Serializable

/**
 * Only showPromoLoyalty must be present; every other field falls back when absent.
 */
@Serializable
data class GetLoyaltyOptionPromoResponse(
    val showPromoLoyalty: Boolean,
    val order: OrderDto3? = null,
    val options: List<String> = emptyList(),
    val firstUnpaidPayment: FirstUnpaidPayment? = null,
)
