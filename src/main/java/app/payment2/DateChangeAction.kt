/*
 * An order action that carries an optional card id, the order details and a confirmation flag.
 */
package app.payment2

import app.loyalty.OrderDetails

class DateChangeAction(
    val cardId: String?,
    val orderDetails: OrderDetails,
    val confirmed: Boolean,
) : OrderAction
