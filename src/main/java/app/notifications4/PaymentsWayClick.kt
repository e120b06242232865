/*
 * A notification event for a payments-way click, carrying the button's name.
 */
package app.notifications4

data class PaymentsWayClick(
    val buttonName: String,
) : NotificationEvent
