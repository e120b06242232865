/*
 * Holds an order id, a selected option id and a banner-flow flag.
 */
package app.loyalty2

data class LoyaltyOptionPromoParams(
    val orderId: String?,
    val selectedOptionId: String?,
    val isBannerFlow : Boolean
)
