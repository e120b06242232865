package app.deeplink;

import android.os.Bundle;

/**
 * Base for push payloads; extras is fixed at construction and never reassigned.
 */
public abstract class PushPayload {
    public static final PushPayloadCompanion Companion = new PushPayloadCompanion();
    public final Bundle extras;

    // bit 0 of the mask selects the default empty bundle instead of the given one
    public PushPayload(int mask, Bundle bundle) {
        // Any odd mask ignores the given bundle, so a null bundle is only stored when bit 0 is
        // clear.
        Bundle resolved = (mask & 1) != 0 ? new Bundle(0) : bundle;
        extras = resolved;
    }

    public boolean isSilent() {
        return false;
    }

    public final String getSourceName() {
        // An empty string, not null, is returned when the payload has no type.
        if (getPayloadType() != null) {
            return "push_notification";
        }
        return "";
    }

    public abstract DeeplinkAnalyticsData getPayloadType();
}
