/*
 * Builds and caches device identifiers in static fields: the Android ID, a composite device hash
 * and a SHA-256 digest of the DRM device ID. The device hash joins the first three hex characters
 * of MD5 digests of build fields, two sensor fingerprints and total storage. Parts that can't be
 * read are padded with zeros so the other parts keep their positions. getAndroidId and
 * getDeviceHash return the cached value once it is non-null.
 */
package com.dradadex.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public abstract class DeviceIdentity {

    public static String androidId;
    public static String cachedDrmId;
    public static String cachedGsfId;
    public static String cachedSensorHash;
    public static String deviceHash;
    /**
     * Starts at one, so any wait on it blocks until a single countDown.
     */
    public static final CountDownLatch initLatch = new CountDownLatch(1);

    public static String zeros(int count) {
        // A new char array is filled with '\0', which is then replaced, e.g. zeros(3) gives "000".
        return new String(new char[count]).replace("\0", "0");
    }

    public static String sensorFingerprint(final Sensor sensor) {
        // 21 zeros match the length of a real fingerprint, seven 3-character parts, so the
        // positions of later hash parts don't shift.
        if (sensor == null) return zeros(21);
        
        return md5Hex(sensor.getName()).substring(0, 3) +
               md5Hex(String.valueOf(sensor.getVendor())).substring(0, 3) +
               md5Hex(String.format("%.10f", sensor.getMaximumRange())).substring(0, 3) +
               md5Hex(String.format("%.10f", sensor.getPower())).substring(0, 3) +
               md5Hex(String.valueOf(sensor.getMinDelay())).substring(0, 3) +
               md5Hex(String.valueOf(sensor.getResolution())).substring(0, 3) +
               md5Hex(String.valueOf(sensor.getVersion())).substring(0, 3);
    }

    public static String md5Hex(String input) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the method falls back to the input's String.hashCode in decimal.
            return String.valueOf(input.hashCode());
        }
        digest.update(input.getBytes());
        byte[] hash = digest.digest();
        return toHex(hash);
    }

    public static String toHex(byte[] bytes) {
        final char[] hexDigits = "0123456789abcdef".toCharArray();
        char[] result = new char[2 * bytes.length];

        for (int i = 0; i < bytes.length; i++) {
            // Masking removes sign extension, so byte -1 becomes 255 and is written as "ff", high
            // nibble first.
            int unsignedByte = bytes[i] & 0xFF;
            result[i * 2] = hexDigits[unsignedByte >>> 4];
            result[i * 2 + 1] = hexDigits[unsignedByte & 0x0F];
        }

        return new String(result);
    }

    public static String getAndroidId(Context context) {
        // A null from the settings lookup is not cached, so the next call queries again.
        if (androidId != null) return androidId;
        
        androidId = Settings.Secure.getString(
            context.getContentResolver(), 
            Settings.Secure.ANDROID_ID
        );
        return androidId;
    }

    public static String getDeviceHash(Context context) {
        // A failed build stores null, which also misses this check, so generation is retried on
        // the next call.
        if (deviceHash != null) return deviceHash;

        String result;
        try {
            // Eight build fields at 3 characters each give 24, then 42 for two sensors and 3 for
            // storage, 69 in all.
            StringBuilder hashBuilder = new StringBuilder();
            hashBuilder.append(md5Hex(Build.BOARD).substring(0, 3));
            hashBuilder.append(md5Hex(Build.BRAND).substring(0, 3));
            hashBuilder.append(md5Hex(Build.DEVICE).substring(0, 3));
            hashBuilder.append(md5Hex(Build.HARDWARE).substring(0, 3));
            hashBuilder.append(md5Hex(Build.MANUFACTURER).substring(0, 3));
            hashBuilder.append(md5Hex(Build.MODEL).substring(0, 3));
            hashBuilder.append(md5Hex(Build.PRODUCT).substring(0, 3));
            hashBuilder.append(md5Hex(Build.SERIAL).substring(0, 3));

            try {
                SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager == null) {
                    // Both sensor slots get 42 zeros, the length of two 21-character fingerprints.
                    hashBuilder.append(zeros(42));
                } else {
                    Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                    hashBuilder.append(sensorFingerprint(accelerometer));
                    hashBuilder.append(sensorFingerprint(gyroscope));
                }
            } catch (Exception e) {
                hashBuilder.append(zeros(42));
            }

            try {
                long totalStorage = new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
                hashBuilder.append(md5Hex(String.valueOf(totalStorage)).substring(0, 3));
            } catch (Exception e) {
                hashBuilder.append(zeros(3));
            }

            result = hashBuilder.toString();
        } catch (Exception e) {
            SdkUtils.logError("Cannot generate device_hash", e);
            result = null;
        }
        
        deviceHash = result;
        return deviceHash;
    }

    public static String getDrmId() {
        int apiLevel = Build.VERSION.SDK_INT;
        MediaDrm mediaDrm = null;
        try {
            // Widevine DRM scheme UUID
            UUID drmUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            mediaDrm = new MediaDrm(drmUuid);
            // The raw ID is never returned; only its SHA-256 digest is returned, as 64 hex
            // characters.
            byte[] deviceId = mediaDrm.getPropertyByteArray("deviceUniqueId");
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(deviceId);
            
            if (apiLevel >= Build.VERSION_CODES.P) {
                mediaDrm.release();
            } else {
                mediaDrm.release();
            }
            
            return toHex(digest.digest());
        } catch (Exception e) {
            // The MediaDrm is released on failure too if it was created; any error returns null,
            // and nothing is cached.
            if (mediaDrm != null) {
                mediaDrm.release();
            }
            return null;
        }
    }
}
