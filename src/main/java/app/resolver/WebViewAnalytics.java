/*
 * Reports that the auth web view was opened, using a context and a reporter that are each created
 * lazily on first use and then reused.
 */
package app.resolver;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;


import sessiondata.SessionInfo;
import config.Settings;
import device.DeviceInfo;

import zaltafen.sdk.global.analytics.models.AnalyticModels;
import zaltafen.sdk.ui.utils.ColorExtensionsKt;
import kotlin.LazyKt;

public abstract class WebViewAnalytics {

    public static final Object contextLazy;
    public static final Object reporterLazy;

    static {
        // SYNCHRONIZED makes each lazy run its initializer only once, even when several threads
        // read it for the first time together.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        contextLazy = LazyKt.lazy(mode, ResolverInitializer.CONTEXT);
        reporterLazy = LazyKt.lazy(mode, ResolverInitializer.REPORTER);
    }

    public static void reportWebViewOpened() {
        Object lazy = contextLazy;
        // Both colors are read through the same lazy context; the first read creates it.
        int buttonColor = androidx.core.content.ContextCompat.getColor((Context) ((Lazy) lazy).getValue(), 2131099714);
        int theme = ColorExtensionsKt.getColorByTheme((Context) ((Lazy) lazy).getValue(), null);

        AnalyticsReporter reporter = (AnalyticsReporter) ((Lazy) reporterLazy).getValue();
        // Whether the button color matches the themed color.
        boolean sameColor = buttonColor == theme;
        // The reporter's session must be a SessionInfo for these casts to succeed.
        String sessionId = ((SessionInfo) reporter.session).getSessionId();
        String deviceId = DeviceInfo.getDeviceId();
        Settings settings = reporter.settings;
        String standName = ((SessionInfo) reporter.session).standName;
        // The match is sent as the text "true" or "false".
        String colorMatches = String.valueOf(sameColor);
        AnalyticModels.OpenWebViewForAuth event = new AnalyticModels.OpenWebViewForAuth(
                null, null, standName, settings.clientId, deviceId, "android_4.2.2",
                sessionId, colorMatches, null, 259, null);
        reporter.tracker.track(event);
    }
}
