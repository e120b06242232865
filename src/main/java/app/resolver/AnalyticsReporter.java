/*
 * Builds auth analytics events from the current session, the device id and the settings, and hands
 * each one to the clickstream tracker. Both reporting methods gather the same context fields in
 * the same way and differ only in the event type and the last payload value.
 */
package app.resolver;

import kotlin.text.StringsKt;

import android.content.Context;

import app.clickstream.ClickstreamTracker;
import app.profile.ui.SbolInstallChecker;

import sessiondata.Session;
import sessiondata.SessionInfo;
import config.Settings;
import device.DeviceInfo;

import zaltafen.sdk.app_token.domain.models.models.TypeAuth;
import zaltafen.sdk.global.analytics.models.AnalyticModels;

public final class AnalyticsReporter {

    public final Context context;
    public final ClickstreamTracker tracker;
    public final Session session;
    public final Settings settings;

    public AnalyticsReporter(Context context, ClickstreamTracker tracker, Session logger, Settings settings) {
        this.context = context;
        this.tracker = tracker;
        this.session = logger;
        this.settings = settings;
    }

    public final void reportAuthResult(String errorMessage) {
        // The session must be a SessionInfo; otherwise the cast throws ClassCastException before
        // anything is tracked.
        SessionInfo info = (SessionInfo) this.session;
        String sessionId = info.getSessionId();
        String deviceId = DeviceInfo.getDeviceId();
        Settings settings = this.settings;
        // The value is "none" when the install check returns true and "sbol" when it returns
        // false.
        String browserType = SbolInstallChecker.isSbolInstalled(this.context) ? "none" : "sbol";
        String standName = info.standName;
        // The flag is sent as the string "1" or "0".
        String flagEnabled = info.isFlagEnabled ? "1" : "0";
        // Null, empty or whitespace-only text counts as success; any other text marks the event as
        // fail and is also passed on as the error message.
        String status = (errorMessage == null || StringsKt.isBlank(errorMessage)) ? "success" : "fail";

        // The SDK version string is fixed at "android_4.2.2".
        AnalyticModels.AuthResult event = new AnalyticModels.AuthResult("android_4.2.2", sessionId, deviceId,
                settings.clientId, browserType, standName, flagEnabled, status, errorMessage, null);

        this.tracker.track(event);
    }

    public final void reportButtonClick(TypeAuth typeAuth) {
        SessionInfo info = (SessionInfo) this.session;
        String sessionId = info.getSessionId();
        String deviceId = DeviceInfo.getDeviceId();
        Settings settings = this.settings;
        String browserName = SbolInstallChecker.isSbolInstalled(this.context) ? "none" : "sbol";
        String standName = info.standName;
        String flagEnabled = info.isFlagEnabled ? "1" : "0";
        // A missing auth type is sent as null instead of failing.
        String type = typeAuth != null ? typeAuth.getType() : null;

        AnalyticModels.ButtonClick event = new AnalyticModels.ButtonClick("android_4.2.2", sessionId, deviceId,
                settings.clientId, browserName, standName, flagEnabled, type, null);

        this.tracker.track(event);
    }
}
