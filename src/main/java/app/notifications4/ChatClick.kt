/*
 * A notification event for a chat click, carrying the button's name.
 */
package app.notifications4

data class ChatClick(
    val buttonName: String,
) : NotificationEvent
