/*
 * Reads the last battery status broadcast without keeping a receiver registered and reports level,
 * charging state and plug type as JSON. With no broadcast available, every field is the string
 * "unknown" instead of a number or boolean.
 */
package com.dradadex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatteryInfoCollector extends DataCollector {
    @Override // com.dradadex.sdk.DataCollector
    public final JSONObject collectJson() throws JSONException {
        boolean acCharge = false;
        double level = 0.0d;
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        boolean charging = false;
        boolean usbCharge = false;
        // Sticky broadcast: a null receiver just returns the last battery status
        Intent intent = this.context.registerReceiver(null, intentFilter);
        boolean known = intent != null;
        if (known) {
            // The level is a fraction of the scale, not a percentage: level 45 with scale 100
            // gives 0.45.
            level = (double) intent.getIntExtra("level", -1) / intent.getIntExtra("scale", -1);
            int status = intent.getIntExtra("status", -1);
            // Status 2 and 5 are BatteryManager's CHARGING and FULL, so a full battery on the
            // charger also counts as charging.
            charging = status == 2 || status == 5;
            int plugged = intent.getIntExtra("plugged", -1);
            // Plugged 2 is USB and 1 is AC; any other source, such as wireless, leaves both
            // usbCharge and acCharge false.
            usbCharge = plugged == 2;
            if (plugged == 1) {
                acCharge = true;
            }
        }
        JSONObject jSONObject = new JSONObject();
        // Consumers must accept either a typed value or the string "unknown" for each of the four
        // keys.
        jSONObject.put("level", known ? Double.valueOf(level) : "unknown");
        jSONObject.put("isCharging", known ? Boolean.valueOf(charging) : "unknown");
        jSONObject.put("usbCharge", known ? Boolean.valueOf(usbCharge) : "unknown");
        jSONObject.put("acCharge", known ? Boolean.valueOf(acCharge) : "unknown");
        return jSONObject;
    }

    public BatteryInfoCollector(Context context) {
        super(context);
    }
}
