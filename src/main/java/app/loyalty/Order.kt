/*
 * Identifies an order by order and card ids, with a first-loyalty-order flag.
 */
package app.loyalty

data class Order(
    val orderId: String,
    val cardId: String,
    val isFirstOrderLoyalty: Boolean
)
