package com.dradadex.sdk;

import android.hardware.SensorEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One 3-axis reading, stamped with wall-clock time at creation rather than the event's own
 * timestamp.
 */
public final class SensorSample {
    public final long timestamp;
    public final float axisX;
    public final float axisY;
    public final float axisZ;

    public SensorSample(SensorEvent event) {
        this.timestamp = System.currentTimeMillis();
        // The caller must ensure values has at least 3 entries.
        this.axisX = event.values[0];
        this.axisY = event.values[1];
        this.axisZ = event.values[2];
    }

    /**
     * True means the new sample should be dropped. That happens when it falls within the
     * configured interval, or when every axis moved less than the threshold.
     */
    public final boolean isSimilarTo(SensorSample other) {
        final String timeIntervalStr = ConfigStore.getConfig(ConfigurationKey.SENSORS_INTERVAL);
        // The interval is configured in seconds. For example, "2" gives 2000 ms. A non-numeric
        // value throws.
        final long timeIntervalSample = Long.parseLong(timeIntervalStr) * 1000L;

        final long timeDiff = Math.abs(this.timestamp - other.timestamp);
        if (timeDiff < timeIntervalSample) {
            return true;
        }

        final String threshold = ConfigStore.getConfig(ConfigurationKey.SENSORS_ACCURACY_THRESHOLD);
        final float accuracy = Float.parseFloat(threshold);

        boolean diffAxisX = Math.abs(this.axisX - other.axisX) < accuracy;
        boolean diffAxisY = Math.abs(this.axisY - other.axisY) < accuracy;
        boolean diffAxisZ = Math.abs(this.axisZ - other.axisZ) < accuracy;

        // All three axes must match to count as similar.
        return diffAxisX && diffAxisY && diffAxisZ;
    }

    public final JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("t", timestamp)
                .put("x", SdkUtils.round(axisX))
                .put("y", SdkUtils.round(axisY))
                .put("z", SdkUtils.round(axisZ));
    }
}
