/*
 * Value holder for whether notifications are enabled, with equality, hash and text all derived
 * from that single flag.
 */
package app.orders;

public final class Param {
    public final boolean areNotificationsEnabled;

    public Param(boolean areNotificationsEnabled) {
        this.areNotificationsEnabled = areNotificationsEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Param)) {
            return false;
        }
        // Two params are equal exactly when their flags match, whatever their identity.
        return this.areNotificationsEnabled == ((Param) obj).areNotificationsEnabled;
    }

    public final int hashCode() {
        // Equal params share a hash because both values come from the same boolean.
        return Boolean.hashCode(this.areNotificationsEnabled);
    }

    public final String toString() {
        return "Param(areNotificationsEnabled=" + this.areNotificationsEnabled + ")";
    }
}
