/*
 * A notification event for a wish-list click, carrying the button's name.
 */
package app.notifications4

data class WishListClick(
    val buttonName: String,
) : NotificationEvent
