/*
 * A notification event for an FAQ click, carrying the button's name.
 */
package app.notifications4

data class FAQClick(
    val buttonName: String,
) : NotificationEvent
