/*
 * An immutable value holding one flag that says whether notification settings should open, with
 * equality and hashing based on that flag. CLOSED is the shared instance whose flag is false.
 */
package app.startup;

import app.product.util.ToStringHelper;

public final class OpenNotificationSettingsParams {
    public static final OpenNotificationSettingsParams CLOSED;
    public static final OpenNotificationSettingsParamsCompanion Companion = new OpenNotificationSettingsParamsCompanion();
    public final boolean shouldOpen;

    static {
        boolean shouldOpen = false;
        CLOSED = new OpenNotificationSettingsParams(shouldOpen);
    }

    public OpenNotificationSettingsParams(boolean shouldOpen) {
        this.shouldOpen = shouldOpen;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise equality needs another
        // OpenNotificationSettingsParams with the same flag, so null or any other type gives
        // false.
        if (this != obj) {
            if (obj instanceof OpenNotificationSettingsParams) {
                if (this.shouldOpen == ((OpenNotificationSettingsParams) obj).shouldOpen) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: two instances with the same flag get the same hash.
        return Boolean.hashCode(this.shouldOpen);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndBuild(new StringBuilder("OpenNotificationSettingsParams(shouldOpen="), this.shouldOpen, ")");
    }
}
