/*
 * Value event carrying one boolean; equality, hash and string form all come from that flag, so two
 * instances with the same flag are equal and hash alike.
 */
package notifications;

import app.notifications4.NotificationEvent;

public final class NotificationChanged implements NotificationEvent {
    public final boolean flag;

    public NotificationChanged(boolean flag) {
        this.flag = flag;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationChanged)) {
            return false;
        }
        return this.flag == ((NotificationChanged) obj).flag;
    }

    public int hashCode() {
        return Boolean.hashCode(this.flag);
    }

    public String toString() {
        return "NotificationChanged(flag=" + this.flag + ")";
    }
}
