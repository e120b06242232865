package com.dradadex.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the device's sensor list and buffers deduplicated accelerometer and gyroscope samples
 * while the app is in the foreground.
 */
public final class SensorCollector extends DataCollector {
    public SensorCollector(final Context context) {
        super(context);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorListener = new SensorEventForwarder(this);
    }

    public final SensorManager sensorManager;
    public final SensorEventForwarder sensorListener;

    public boolean registered = false;
    public SensorSample lastAccelerometer = null;
    public SensorSample lastGyroscope = null;
    public final EventStore accelerometerBuffer = new EventStore();
    public final EventStore gyroscopeBuffer = new EventStore();

    @Override
    public final Object getValue() {
        JSONArray sensors = new JSONArray();

        // Without a sensor service, an empty array is returned.
        if (this.sensorManager == null) {
            return sensors;
        }

        final List<Sensor> list = this.sensorManager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor sensor : list) {
            try {
                JSONObject sensor_object = new JSONObject();
                sensor_object.put("name", sensor.getName());
                sensor_object.put("vendor", sensor.getVendor());
                sensor_object.put("version", sensor.getVersion());
                sensor_object.put("type", sensor.getType());
                sensor_object.put("power", sensor.getPower());
                sensor_object.put("minDelay", sensor.getMinDelay());
                sensor_object.put("maxRange", SdkUtils.round(sensor.getMaximumRange()));
                sensor_object.put("resolution", sensor.getResolution());

                final CountDownLatch drmLatch = DeviceIdentity.initLatch;
                // Fixed 10-decimal formatting gives stable hash input. It uses the default locale,
                // so the decimal separator can vary.
                final String range = String.format("%.10f", sensor.getMaximumRange());
                final String powerStr = String.format("%.10f", sensor.getPower());
                sensor_object.put("maxRangeHash", DeviceIdentity.md5Hex(range));
                sensor_object.put("powerHash", DeviceIdentity.md5Hex(powerStr));
                sensor_object.put("resolutionHash", DeviceIdentity.md5Hex(String.valueOf(sensor.getResolution())));

                sensors.put(sensor_object);
            } catch (JSONException e) {
                SdkUtils.logError("Cannot gather sensor info for sensor " + sensor.getName(), e);
            }
        }

        return sensors;
    }

    public static void handleSensorEvent(
       final SensorCollector collector,
       final SensorEvent sensorEvent
    ) throws JSONException {
        final int nValues = 3;
        // Only events with exactly three values are accepted, matching the three axes that
        // SensorSample reads.
        if (sensorEvent.values.length != nValues) {
            return;
        }

        final SensorSample newSample = new SensorSample(sensorEvent);
        final int sType = sensorEvent.sensor.getType();

        if (sType == Sensor.TYPE_ACCELEROMETER) {
            final SensorSample lastSample = collector.lastAccelerometer;
            // A sample similar to the last kept one is dropped. The last kept sample only moves
            // forward when a sample is kept.
            if (lastSample != null && lastSample.isSimilarTo(newSample)) {
                return;
            }
            collector.lastAccelerometer = newSample;
            collector.accelerometerBuffer.add(newSample.toJson());
        }

        if (sType == Sensor.TYPE_GYROSCOPE) {
            final SensorSample lastSample = collector.lastGyroscope;
            if (lastSample != null && lastSample.isSimilarTo(newSample)) {
                return;
            }
            collector.lastGyroscope = newSample;
            collector.gyroscopeBuffer.add(newSample.toJson());
        }

    }

    @Override
    public final void onAppStateChanged(AppState appState) {
        // Listening stops in the background; any other state registers again. The registered flag
        // keeps both steps idempotent.
        if (appState == AppState.BACKGROUND) {
            if (!this.registered) {
                return;
            }

            if (this.sensorManager == null) {
                return;
            }

            this.sensorManager.unregisterListener(this.sensorListener);
            this.registered = false;
        } else {
            this.registerSensors();
        }
    }

    @Override
    public final JSONObject collectJson() throws JSONException {
        // Draining empties both buffers, so each sample is sent once.
        ArrayList<JSONObject> collectedAcc = this.accelerometerBuffer.drain();
        ArrayList<JSONObject> collectedGyro = this.gyroscopeBuffer.drain();

        JSONObject baseObj = new JSONObject();
        baseObj.put("accelerometer", new JSONArray(collectedAcc));
        baseObj.put("gyroscope", new JSONArray(collectedGyro));

        return baseObj;
    }

    @Override
    public final void start2() {
        this.registerSensors();
    }

    public final void registerSensors() {
        if (this.registered) {
            return;
        }

        if (this.sensorManager == null) {
            return;
        }

        final String intervalStr = ConfigStore.getConfig(ConfigurationKey.SENSORS_INTERVAL);
        // Seconds are converted to microseconds for the sampling period. For example, 2 gives
        // 2000000. Values above 2147 overflow int.
        int timeIntervalMicroSec = Integer.parseInt(intervalStr) * 1000000;

        final Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // If a device lacks the sensor, getDefaultSensor returns null and the registration fails
        // without stopping the other.
        this.sensorManager.registerListener(this.sensorListener, accelerometer, timeIntervalMicroSec);

        final Sensor gyroscope = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        this.sensorManager.registerListener(this.sensorListener, gyroscope, timeIntervalMicroSec);

        this.registered = true;
    }
}
