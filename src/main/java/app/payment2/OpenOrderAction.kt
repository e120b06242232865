/*
 * Order action to open an order, with optional title and notification flag.
 */
package app.payment2

class OpenOrderAction(
    val orderId: String,
    val title: String?,
    val isFromNotification: Boolean
) : OrderAction
