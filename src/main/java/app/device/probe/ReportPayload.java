/*
 * A simple value holder for device report fields, with equality and hashing based on all five
 * fields, nulls included.
 */
package app.device.probe;

import java.util.HashMap;
import java.util.Objects;

public final class ReportPayload {
    public String deviceId;
    public String model;
    public String osVersion;
    public String appVersion;
    public HashMap extras;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance is never
        // equal to a ReportPayload.
        if (o == null || ReportPayload.class != o.getClass()) return false;
        ReportPayload that = (ReportPayload) o;
        return Objects.equals(deviceId, that.deviceId) &&
                Objects.equals(model, that.model) &&
                Objects.equals(osVersion, that.osVersion) &&
                Objects.equals(appVersion, that.appVersion) &&
                Objects.equals(extras, that.extras);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order as equals, with a multiplier of 31 and 0 for a
        // null field, so equal payloads always give equal hashes.
        int result = deviceId != null ? deviceId.hashCode() : 0;
        result = result * 31 + (model != null ? model.hashCode() : 0);
        result = result * 31 + (osVersion != null ? osVersion.hashCode() : 0);
        result = result * 31 + (appVersion != null ? appVersion.hashCode() : 0);
        result = result * 31 + (extras != null ? extras.hashCode() : 0);
        return result;
    }
}
