package com.dradadex.sdk;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object of OS, locale and build properties for the device.
 */
public final class DeviceInfoCollector2 extends DataCollector {
    public DeviceInfoCollector2(Context context) {
        super(context);
    }

    @Override
    public final Object getValue() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("systemVersion", Build.VERSION.SDK_INT);
        String osVersion = Build.VERSION.RELEASE;
        json.put("release", osVersion);
        json.put("defaultLocale", Locale.getDefault().getLanguage());
        // The first locale of the resource configuration is the one the app's resources are
        // currently resolved with.
        json.put("localeIdentifier", context.getResources().getConfiguration().getLocales().get(0));
        json.put("model", Build.MODEL);
        json.put("board", Build.BOARD);
        json.put("bootloader", Build.BOOTLOADER);
        json.put("brand", Build.BRAND);
        json.put("device", Build.DEVICE);
        json.put("display", Build.DISPLAY);
        json.put("fingerprint", Build.FINGERPRINT);
        json.put("hardware", Build.HARDWARE);
        json.put("id", Build.ID);
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("product", Build.PRODUCT);
        json.put("tags", Build.TAGS);
        json.put("time", Build.TIME);
        json.put("type", Build.TYPE);
        json.put("user", Build.USER);
        json.put("host", Build.HOST);

        // Fingerprinting parameters
        json.put("cpu_abi", Build.CPU_ABI);
        json.put("cpu_abi2", Build.CPU_ABI2);
        json.put("version_codename",Build.VERSION.CODENAME);
        json.put("version_incremental",Build.VERSION.INCREMENTAL);
        // This repeats the value stored under "release".
        json.put("releaseVersion", osVersion);
        CountDownLatch latch = DeviceIdentity.initLatch;
        // Only a hash of Build.SERIAL is stored, never the raw serial.
        json.put("serialHash", DeviceIdentity.md5Hex(Build.SERIAL));

        json.put("version_preview_sdk_int",Build.VERSION.PREVIEW_SDK_INT);

        json.put("version_security_patch",Build.VERSION.SECURITY_PATCH);

        json.put("supported_32_bit_abis", new JSONArray(Build.SUPPORTED_32_BIT_ABIS));
        json.put("supported_64_bit_abis", new JSONArray(Build.SUPPORTED_64_BIT_ABIS));

        String radioVersion = Build.getRadioVersion();
        // A null radio version leaves the key out rather than writing null.
        if (radioVersion != null) {
            json.put("radioVersion", Build.getRadioVersion());
        }

        return json;
    }
}
