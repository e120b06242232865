/*
 * An Action naming a notification by its String id; NotificationActionMapper builds it in its
 * kind-0 branch and dispatches it, and equality compares ids only.
 */
package app.notifications2

import app.state2.Action

class MarkNotificationAsReadAction(val id: String) : Action {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is MarkNotificationAsReadAction && this.id == other.id
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    override fun toString(): String {
        return "MarkNotificationAsReadAction(id=" + id + ')'
    }
}
