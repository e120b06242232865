/*
 * A notification event for a settings click, carrying the button's name.
 */
package app.notifications4

data class SettingsClick(
    val buttonName: String,
) : NotificationEvent
