package com.dradadex.sdk;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Passes sensor callbacks to the collector and logs any exception, so none reach the sensor
 * framework.
 */
public final class SensorEventForwarder implements SensorEventListener {
    public final SensorCollector sensorCollector;

    public SensorEventForwarder(SensorCollector sensorCollector) {
        this.sensorCollector = sensorCollector;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        try {
            SensorCollector.handleSensorEvent(this.sensorCollector, event);
        } catch (Exception e) {
            SdkUtils.logError("Cannot process sensor event", e);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
