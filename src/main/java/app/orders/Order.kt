/*
 * Wraps an order with its content configs as a list item, keyed by the order's hash code.
 */
package app.orders

import app.compat.CompatHelper

data class Order(
    val order: app.order.Order,
    val contentConfigs: CompatHelper,
) : ListItem {
    override val key: Any = order.hashCode()
}
