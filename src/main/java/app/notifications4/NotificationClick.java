/*
 * Notification event that carries whether unread notifications exist. Two instances are equal
 * exactly when that flag matches, and the hash follows the same flag.
 */
package app.notifications4;

public final class NotificationClick implements NotificationEvent {

    public final boolean hasUnreadNotifications;

    public NotificationClick(final boolean hasUnreadNotifications) {
        this.hasUnreadNotifications = hasUnreadNotifications;
    }

    @Override
    public final boolean equals(final Object other) {
        // Identity is checked first; any other type, including null, is never equal.
        if (this != other) {
            if (other instanceof NotificationClick) {
                final NotificationClick clickEvent = (NotificationClick) other;
                return this.hasUnreadNotifications == clickEvent.hasUnreadNotifications;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal events hash alike.
        return Boolean.hashCode(this.hasUnreadNotifications);
    }

    @Override
    public final String toString() {
        return "NotificationClick(" +
                "hasUnreadNotifications=" +
                this.hasUnreadNotifications +
                ")";
    }
}
