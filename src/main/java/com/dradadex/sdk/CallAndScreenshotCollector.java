/*
 * Gathers call activity, a screenshot count, developer-tool state and installed remote-access apps
 * for each report. App state changes update a CallStateMonitor and add or remove a content
 * observer on the external image store. That observer is built with this collector and a
 * main-thread handler. collectJson reads and resets the screenshot counter, then combines the
 * current audio mode with the monitor's flags. The v2 keys appear only while the CALL_DETECTOR_V2
 * flag is enabled.
 */
package com.dradadex.sdk;

import app.remote2.FeatureFlags;
import checks.RemoteAppChecker;
import devtools.DevToolsDetector;
import observer.ScreenshotObserver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallAndScreenshotCollector extends DataCollector {
    public final ScreenshotObserver screenshotObserver;
    public final CallStateMonitor callDetector;
    /**
     * Each collectJson call resets this to zero, so every report carries only the count since the
     * previous report.
     */
    public final AtomicInteger screenshotCount = new AtomicInteger(0);

    public CallAndScreenshotCollector(Context context) {
        super(context);
        callDetector = new CallStateMonitor(context);
        screenshotObserver = new ScreenshotObserver(this, new Handler(Looper.getMainLooper()), 1);
    }

    @Override
    public final void onAppStateChanged(AppState state) {
        // The state is stored before update runs, so the monitor's refresh sees the new value.
        callDetector.appState = state;
        callDetector.update();
        // Image-store observation starts only on FOREGROUND_VISIBLE and ends only on BACKGROUND;
        // any other state leaves the registration as it was.
        if (state == AppState.FOREGROUND_VISIBLE)
            context.getContentResolver()
                   .registerContentObserver(
                           MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                           screenshotObserver
                   );
        if (state == AppState.BACKGROUND)
            context.getContentResolver()
                   .unregisterContentObserver(screenshotObserver);
    }

    @Override
    public final JSONObject collectJson() throws JSONException {
        JSONObject result = new JSONObject();

        // getAndSet returns the count and clears it in one atomic step, e.g. 3 counted since the
        // last report gives 3 here, and the next report starts from 0.
        result.put("screenshot", screenshotCount.getAndSet(0));

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int state = audioManager.getMode();
        // MODE_CALL_SCREENING exists only from API 30, hence the version check. This mode and
        // MODE_IN_COMMUNICATION both set app_call to 1; when neither applies the key is absent,
        // not 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && state == AudioManager.MODE_CALL_SCREENING)
            result.put("app_call", 1);
        if (state == AudioManager.MODE_IN_COMMUNICATION)
            result.put("app_call", 1);

        if (FeatureFlags.INSTANCE.isEnabled(FeatureFlag.CALL_DETECTOR_V2)) {
            if (callDetector.ringForeground)
                result.put("app_call_v2", 1);
        }

        if (state == AudioManager.MODE_IN_CALL)
            result.put("phone_call", 1);

        if (FeatureFlags.INSTANCE.isEnabled(FeatureFlag.CALL_DETECTOR_V2)) {
            if (callDetector.inCallForeground)
                result.put("phone_call_v2", 1);
        }

        // The dev-tool checks have their own try, so a failure is logged and the remote-app
        // section still runs.
        try {
            DevToolsDetector detector = new DevToolsDetector(context);
            result.put("devTools", detector.isDevToolsOpen());
            result.put("isAdbActive", detector.isAdbActive());
        } catch (Exception e) {
            SdkUtils.logError("Cannot check dev tools", e);
        }

        try {
            if (FeatureFlags.INSTANCE.isEnabled(FeatureFlag.REMOTE_CONTROL)) {
                result.put("remoteAccessTags", RemoteAppChecker.getRemoteAccessTags(context));
                JSONObject remoteAppsInfo = new JSONObject();
                // Computed once before the loop and passed to every getAppInfo call.
                boolean hasRemoteAccessApps = RemoteAppChecker.hasRemoteAccessApps(context);
                for (String packageName : RemoteAppChecker.REMOTE_APPS) {
                    // A package whose lookup throws NameNotFoundException or JSONException is left
                    // out, so remoteAppsInfo lists only packages that resolved.
                    try {
                        remoteAppsInfo.put(packageName, RemoteAppChecker.getAppInfo(context, packageName, hasRemoteAccessApps));
                    } catch (PackageManager.NameNotFoundException | JSONException ignored) {

                    }
                }
                result.put("remoteAppsInfo", remoteAppsInfo);
            }
        } catch (JSONException e) {
            SdkUtils.logError("Cannot check remote control", e);
        }

        return result;
    }
}
