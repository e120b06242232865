/*
 * Wraps an AppMeasurementSdk so that events are logged only after EventValidator accepts their
 * origin, event name and parameters. It also registers at most one event handler for each
 * supported origin ("fiam" or "clx") in a concurrent map keyed by origin. logEventFiltered
 * silently drops any event that fails a check. getOrCreateHandler returns a non-null result only
 * when it has just stored a new handler.
 */
package app.analytics4;

import app.analytics.ProbeTask;
import app.analytics.events.ClxEventHandler;
import app.analytics.events.EventValidator;
import app.analytics.events.FiamEventHandler;

import android.os.Bundle;

import app.options.SentryHooks;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsEventLogger implements EventHandlerFactory {
    public static volatile AnalyticsEventLogger instance;
    public final AppMeasurementSdk appMeasurementSdk;
    public final ConcurrentHashMap listeners = new ConcurrentHashMap();

    public AnalyticsEventLogger(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.appMeasurementSdk = appMeasurementSdk;
    }

    public final void logEventFiltered(String str, String str2, Bundle bundle) {
        if (EventValidator.isValidOrigin(str)) {
            if (EventValidator.isValidEvent(bundle, str2) && EventValidator.isValidParams(str, str2, bundle)) {
                if ("clx".equals(str) && "_ae".equals(str2)) {
                    // This writes into the caller's bundle, so the added "_r" entry is still in it
                    // after the call.
                    bundle.putLong("_r", 1L);
                }
                this.appMeasurementSdk.logEvent(str, str2, bundle);
            }
        }
    }

    @Override // app.analytics4.EventHandlerFactory
    public final SentryHooks getOrCreateHandler(String str, ProbeTask probeTask) {
        Object clxEventHandler;
        Preconditions.checkNotNull(probeTask);
        if (!EventValidator.isValidOrigin(str)) {
            return null;
        }
        // If a handler is already stored under this origin, the map is left untouched and the
        // method returns null. An empty origin skips the lookup but matches neither supported
        // origin, so it also returns null.
        if (str.isEmpty() || !this.listeners.containsKey(str) || this.listeners.get(str) == null) {
            if ("fiam".equals(str)) {
                clxEventHandler = new FiamEventHandler(this.appMeasurementSdk, probeTask);
            } else if (!"clx".equals(str)) {
                clxEventHandler = null;
            } else {
                clxEventHandler = new ClxEventHandler(this.appMeasurementSdk, probeTask);
            }
            if (clxEventHandler != null) {
                this.listeners.put(str, clxEventHandler);
                return new SentryHooks(12);
            }
        }
        return null;
    }
}
