/*
 * Base class for collectors that share a Context and receive lifecycle callbacks. Every method
 * here does nothing or returns null, so a subclass overrides only the hooks it needs, usually
 * getValue or collectJson for its output.
 */
package com.dradadex.sdk;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataCollector {

    public final Context context;

    public DataCollector(Context context) {
        this.context = context;
    }
    public void start2() {
    }

    public void stop() {

    }

    /**
     * Returning null means the collector supplies nothing through this path.
     */
    public Object getValue() throws JSONException {
        return null;
    }

    public JSONObject collectJson() throws JSONException {
        return null;
    }

    public void onAppStateChanged(AppState state) {

    }

    public void onActivityPaused(Activity activity) {

    }

    public void onActivityResumed(Activity activity) {

    }

    public void onActivityCreated(Activity activity) {

    }

}
