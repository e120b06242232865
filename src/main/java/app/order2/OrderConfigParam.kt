/*
 * Pairs an order id with its LoadOrderConfig; toString prints the short Param form.
 */
package app.order2

import app.payment2.LoadOrderConfig

data class OrderConfigParam(
    val orderId: String,
    val config: LoadOrderConfig
) {
    override fun toString() = "Param(orderId=$orderId, config=$config)"
}
