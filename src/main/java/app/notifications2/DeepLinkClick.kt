/*
 * A Disposable wrapping one NotificationItem; equality and hashCode defer entirely to that item,
 * so clicks on equal items compare equal.
 */
package app.notifications2

import app.state.holder.Disposable

class DeepLinkClick(val notification: NotificationItem) : Disposable {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is DeepLinkClick && this.notification == other.notification)
    }

    override fun hashCode(): Int {
        return notification.hashCode()
    }

    override fun toString(): String {
        return "DeepLinkClick(notification=$notification)"
    }
}
