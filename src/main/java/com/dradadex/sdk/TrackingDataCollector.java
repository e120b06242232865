package com.dradadex.sdk;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects identifiers, timing and keyboard events for tracking payloads, and keeps per-activity
 * keyboard listeners keyed by activity.toString().
 */
public final class TrackingDataCollector extends DataCollector {
    public TrackingDataCollector(final Context context) {
        super(context);
    }

    public Long lastTrackTime = System.currentTimeMillis();
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    public final HashMap<String, SoftKeyboardListener> activityListeners = new HashMap<>();
    public final ArrayList<JSONObject> keyboardEvents = new ArrayList<>();

    public int trackNumber = 0;

    public final JSONObject baseInfo() throws JSONException {
        JSONObject baseInfo = new JSONObject()
                .put("platform", "android")
                .put("is_mobile", true)
                .put("tid", ConfigStore.sessionId)
                .put("sessionId", ConfigStore.sessionId)
                .put("applicationId", ConfigStore.applicationId)
                .put("deviceId", DeviceIdentity.getAndroidId(context))
                .put("androidId", DeviceIdentity.getAndroidId(context));

        // Google Services Framework id, looked up once and cached
        String gsfId = DeviceIdentity.cachedGsfId;
        // A null result is also written back, so a failed lookup is retried on the next call.
        if (gsfId == null) {
            try {
                Uri uri = Uri.parse("content://com.google.android.gsf.gservices");
                String[] selectionArgs = {"android_id"};
                Cursor cursor = context.getContentResolver().query(uri, null, null, selectionArgs, null);
                if (cursor != null) {
                    // The id is read from the second column. The cursor is closed on each path
                    // except when getString or an earlier call throws a non-format exception.
                    if (cursor.moveToFirst() && cursor.getColumnCount() >= 2) {
                        try {
                            String rawId = cursor.getString(1);
                            cursor.close();
                            // The decimal id is stored as hex. For example, 255 becomes "ff".
                            gsfId = Long.toHexString(Long.parseLong(rawId));
                        } catch (NumberFormatException e) {
                            cursor.close();
                        }
                    } else {
                        cursor.close();
                    }
                }
            } catch (Exception ignored) {}
            DeviceIdentity.cachedGsfId = gsfId;
        }

        baseInfo.put("gsfId", gsfId)
                .put("deviceHash", DeviceIdentity.getDeviceHash(context))
                .put("referrer", ReferrerTracker.INSTANCE.referrer)
                .put("apiuser", ConfigStore.deviceId)
                .put("version", "4.12.2")
                .put("width", displayMetrics.widthPixels)
                .put("height", displayMetrics.heightPixels);

        if (ConfigStore.userId != null) {
            baseInfo.put("userId", ConfigStore.userId);
        }

        if (ConfigStore.lastSyncTag != null) {
            baseInfo.put("merchantId", ConfigStore.lastSyncTag);
        }

        if (ConfigStore.sessionInfo != null) {
            JSONObject eventId = new JSONObject()
                    .put("channel", ConfigStore.sessionInfo.key)
                    .put("extid", ConfigStore.sessionInfo.value);

            baseInfo.put("eventId", eventId);
        }

        if (SdkUtils.trackingLatency != null) {
            baseInfo.put("trackingLatency", SdkUtils.trackingLatency);
        }

        if (SdkUtils.fpLatency != null) {
            baseInfo.put("fpLatency", SdkUtils.fpLatency);
        }

        // Copies the holder's values so that adding "tracing" does not change the shared map.
        JSONObject extra = new JSONObject(DataHolder.INSTANCE.map);
        extra.put("tracing", new JSONObject(StepTimer.INSTANCE.durations));
        baseInfo.put("extra", extra);

        baseInfo.put("_errorCounter", ThrottleState.INSTANCE.count);

        return baseInfo;
    }

    @Override
    public final Object getValue() throws JSONException {
        final long t = System.currentTimeMillis();
        JSONObject baseInfo = baseInfo();
        baseInfo.put("t", t);

        JSONObject system = new JSONObject();
        system.put("fp_count_fail", ThrottleState.INSTANCE.fpFailCount);

        FingerprintTask fpTask = new FingerprintTask(0);
        Future<Object> fpFuture = ExecutorHolder2.EXECUTOR.submit(fpTask);

        try {
            // Whole-call budget of 1800 ms counted from t. If baseInfo already took 500 ms, the
            // wait is 1300 ms; a negative wait times out at once.
            final long fpWaitTime = 1800L - (System.currentTimeMillis() - t);
            JSONObject rawFpData = (JSONObject) fpFuture.get(fpWaitTime, TimeUnit.MILLISECONDS);

            Object fpHistory = rawFpData.get("fp_history");
            system.put("fp_history", fpHistory);

            Object lastFpTime = rawFpData.get("last_fp_t");
            system.put("last_fp_t", lastFpTime);
        } catch (Exception e) {
            system.put("fp_history", new JSONArray());
            system.put("last_fp_t", 0);
        }

        system.put("deviceHash", DeviceIdentity.getDeviceHash(context));
        system.put("androidId", DeviceIdentity.getAndroidId(context));

        baseInfo.put("system", system);
        return baseInfo;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        final String activityHash = activity.toString();
        SoftKeyboardListener l = activityListeners.get(activityHash);

        if (l != null && l.getContentView() != null) {
            final ViewTreeObserver viewTreeObserver = l.getContentView().getViewTreeObserver();
            viewTreeObserver.removeOnGlobalLayoutListener(l);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {

        final String activityHash = activity.toString();
        SoftKeyboardListener l = activityListeners.get(activityHash);

        if (l != null && l.getContentView() != null) {
            final ViewTreeObserver viewTreeObserver = l.getContentView().getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(l);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        SoftKeyboardListener l = new SoftKeyboardListener(activity, this);
        activityListeners.put(activity.toString(), l);
    }

    @Override
    public final synchronized JSONObject collectJson() throws JSONException {
        JSONObject baseInfo = baseInfo();
        // t1 is the end of the previous payload, or construction time for the first, so windows
        // are consecutive.
        baseInfo.put("t1", lastTrackTime);
        lastTrackTime = System.currentTimeMillis();
        baseInfo.put("t2", lastTrackTime);

        if (SdkUtils.currentAppState != null) {
            final String currentState = SdkUtils.currentAppState.name().toLowerCase(Locale.ROOT);
            baseInfo.put("appState", currentState);
        }

        trackNumber += 1;
        baseInfo.put("track_number", trackNumber);
        baseInfo.put("keyboard", new JSONArray(keyboardEvents));
        // Events are sent once, then cleared, so they will not repeat in the next payload.
        keyboardEvents.clear();

        String drmId = DeviceIdentity.cachedSensorHash;

        // The DRM id is fetched once; a null result causes a refetch next time.
        if (drmId == null) {
            drmId = DeviceIdentity.getDrmId();
            DeviceIdentity.cachedSensorHash = drmId;
        }

        baseInfo.put("mediaDrmId", drmId);
        return baseInfo;
    }

    @Override
    public final void start2() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        if (display != null) {
            display.getMetrics(displayMetrics);
        }

    }
}
