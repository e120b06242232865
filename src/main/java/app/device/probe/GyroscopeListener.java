/*
 * Reads gyroscope events and forwards each reading, rounded to three decimals, to the page by
 * calling setGyroscopeAngles through the session bridge. After more than 20 forwarded samples, or
 * as soon as there is no LocationReceiver context, the listener unregisters itself, so only a
 * short burst of samples is ever sent. On Android 12 and 12L, events closer than 500 ms apart are
 * dropped before they reach handleAngles.
 */
package app.device.probe;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import composite.descriptors.CallbackHolder;
import app.profile.ui.WebBridge;

public final class GyroscopeListener implements SensorEventListener {
    public SensorManager sensorManager;
    public LocationReceiver context;

    /**
     * Counts the samples forwarded while a context is set; it is never reset, so once the limit is
     * passed the listener stays stopped.
     */
    public int sampleCount;
    /**
     * Wall-clock time of the last sample let through; it is only read and written on the throttled
     * API levels.
     */
    public long lastSampleTime;

    public final void handleAngles(float[] a) {
        // The script call needs exactly three values. Any other length is reported as an error and
        // the sample is skipped without counting.
        if (a.length != 3) {
            if (context != null) {
                CallbackHolder cb = context.session.callbacks;
                if (cb != null) {
                    cb.logError("NULL angle");
                }
            }
            return;
        } else {
            // Rounds to three decimals: 0.12345 becomes 123.45, rounds to 123, then divides to
            // 0.123.
            double x = Math.round(a[0] * 1000.0) / 1000.0;
            double y = Math.round(a[1] * 1000.0) / 1000.0;
            double z = Math.round(a[2] * 1000.0) / 1000.0;

            // Without a context there is nowhere to send the sample, so the listener removes
            // itself from the sensor manager, if one is set.
            if (context == null) {
                if (sensorManager != null) {
                    sensorManager.unregisterListener(this);
                }
            } else {
                WebBridge bridge = context.session.bridge;
                if (bridge != null) {
                    bridge.evaluateScript("setGyroscopeAngles(" + x + "," + y + "," + z + ")", null);
                }

                sampleCount += 1;
                // The counter is checked after sending, so the 21st sample is still sent before
                // the listener unregisters.
                if (sampleCount > 20) {
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(this);
                    }
                }

            }
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Events from other sensors are ignored, which matters if the same listener is registered
        // for more than one sensor.
        if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) return;

        // On Android 12 / 12L samples are throttled to one per 500 ms
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
            long now = System.currentTimeMillis();

            if (now - lastSampleTime < 500) return;

            lastSampleTime = now;
        }
        handleAngles(event.values);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
