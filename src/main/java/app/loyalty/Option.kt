/*
 * Holds an option id, its total, money and point prices, and a points flag.
 */
package app.loyalty

data class Option(
    val id: String,
    val isOptionAvailableByLoyaltyPoints: Boolean,
    val priceTotal: Double,
    val priceMoney: Double,
    val pricePoint: Int
)
