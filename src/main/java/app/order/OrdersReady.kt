/*
 * Order state holding the list of orders; it prints as Ready(orders=...).
 */
package app.order

data class OrdersReady(val orders: List<Order>) : OrderState {
    override fun toString(): String = "Ready(orders=$orders)"
}
