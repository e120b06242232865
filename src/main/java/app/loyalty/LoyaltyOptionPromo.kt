package app.loyalty

/**
 * Order may be null even when showPromoLoyalty is true; callers must check it.
 */
data class LoyaltyOptionPromo(
    val showPromoLoyalty: Boolean,
    val order: Order?,
    val options: List<Option>
)
