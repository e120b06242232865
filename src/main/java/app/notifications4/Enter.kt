/*
 * A notification event for an enter action, carrying the button's name.
 */
package app.notifications4

data class Enter(
    val buttonName: String,
) : NotificationEvent
