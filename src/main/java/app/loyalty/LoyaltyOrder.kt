package app.loyalty

/**
 * Unlike LoyaltyOptionPromo, the order here is never null.
 */
data class LoyaltyOrder(
    val order: Order,
    val options: List<Option>
)
