/*
 * Reports whether the device has a Bluetooth adapter, with its name and bonded devices, only when
 * the app holds the Bluetooth permission for its API level.
 */
package com.dradadex.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class BluetoothInfoCollector extends DataCollector {
    public BluetoothInfoCollector(Context context) {
        super(context);
    }

    @Override // com.dradadex.sdk.DataCollector
    public final Object getValue() throws JSONException {
        // Returns null when the Bluetooth permission for this API level is missing, so callers must
        // handle a null value.
        if (androidx.core.content.PermissionChecker.checkSelfPermission(this.context, android.os.Build.VERSION.SDK_INT >= 31 ? "android.permission.BLUETOOTH_CONNECT" : "android.permission.BLUETOOTH") != 0) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter == null) {
                // Here isEnabled false means the device has no adapter at all.
                jSONObject.put("isEnabled", false);
                return jSONObject;
            }
            // True only says an adapter exists; whether the radio is switched on is never queried.
            jSONObject.put("isEnabled", true);
            jSONObject.put("name", defaultAdapter.getName());
            jSONObject.put("bondedDevices", defaultAdapter.getBondedDevices());
            return jSONObject;
        } catch (JSONException e) {
            // If building the JSON fails, the result falls back to isEnabled false, as with no
            // adapter.
            jSONObject.put("isEnabled", false);
            return jSONObject;
        }
    }
}
