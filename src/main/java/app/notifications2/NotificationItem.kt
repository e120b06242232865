/*
 * A NotificationListEntry pairing a NotificationEntity with its button text; both fields take part
 * in equality and in the hash.
 */
package app.notifications2

import app.loyalty.NotificationEntity

class NotificationItem(val notification: NotificationEntity, val buttonText: String) : NotificationListEntry() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is NotificationItem && this.notification == other.notification && (this.buttonText == other.buttonText)
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so items that differ only in buttonText are unequal
        // and usually hash apart.
        return this.buttonText.hashCode() + (this.notification.hashCode() * 31)
    }

    override fun toString(): String {
        return "Notification(notification=" + notification + ", buttonText=" + buttonText + ')'
    }
}
