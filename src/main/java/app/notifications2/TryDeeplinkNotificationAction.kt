/*
 * An Action wrapping a NotificationItem, dispatched by NotificationActionMapper for every kind
 * except 0; equality and hash come from that item.
 */
package app.notifications2

import app.state2.Action

class TryDeeplinkNotificationAction(val notification: NotificationItem) : Action {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is TryDeeplinkNotificationAction && this.notification == other.notification)
    }

    override fun hashCode(): Int {
        return notification.hashCode()
    }

    override fun toString(): String {
        return "TryDeeplinkNotificationAction(notification=$notification)"
    }
}
