/*
 * A notification event for an orders click, carrying the button's name.
 */
package app.notifications4

data class OrdersClick(
    val buttonName: String,
) : NotificationEvent
