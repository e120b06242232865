/*
 * Captures display metrics once at construction and reports them, together with the app's
 * compatible width limit and the current screen brightness, as JSON. Because the metrics are never
 * refreshed, later rotation or resolution changes are not reflected.
 */
package com.dradadex.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayInfoCollector extends DataCollector {
    public final DisplayMetrics metrics;

    public DisplayInfoCollector(Context context) {
        super(context);
        // A fresh DisplayMetrics has all fields zero, so without a window service every metric is
        // reported as 0 and the resolution as "0x0".
        this.metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(this.metrics);
        }
    }

    @Override // com.dradadex.sdk.DataCollector
    public final Object getValue() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        DisplayMetrics displayMetrics = this.metrics;
        // The resolution is formatted as width then height in pixels, for example "1080x2340", in
        // the orientation current at construction.
        jSONObject.put("screenResolution", displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
        jSONObject.put("densityDpi", displayMetrics.densityDpi);
        jSONObject.put("density", displayMetrics.density);
        jSONObject.put("scaledDensity", displayMetrics.scaledDensity);
        jSONObject.put("xdpi", displayMetrics.xdpi);
        jSONObject.put("ydpi", displayMetrics.ydpi);
        jSONObject.put("compatibleWidthLimitDp", this.context.getApplicationInfo().compatibleWidthLimitDp);
        // Stays null if the brightness setting does not exist; org.json's put with a null value
        // removes the key, so "brightness" is then absent. A stored value of 128 reports about
        // "0.50196".
        String str = null;
        try {
            // Brightness scaled from 0..255 to 0..1
            str = String.valueOf(Settings.System.getInt(this.context.getContentResolver(), "screen_brightness") / 255.0d);
        } catch (Settings.SettingNotFoundException e) {
        }
        jSONObject.put("brightness", str);
        return jSONObject;
    }
}
