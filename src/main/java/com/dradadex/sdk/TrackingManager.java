package com.dradadex.sdk;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

import dispatch.ForwardingRunnable;

/**
 * Process-wide singleton that owns the handlers, the event store and the tracking schedule.
 */
public final class TrackingManager {
    public static final TrackingManager INSTANCE = new TrackingManager();

    public Context context = null;
    public String trackingId = null;
    public boolean started = false;
    public boolean paused = false;
    public boolean scheduled = false;
    public Long minIntervalOverride = 0L;
    public Long lastTrackingMillis = 0L;

    public HashMap<Dradadex.Type, DataCollector> pendingEvents;

    public EventStore store;

    public DradadexAlertsListener alertsListener;

    public Handler mainHandler;
    public Handler backgroundHandler;

    public final void postToMain(final Runnable runnable) {
        this.mainHandler.post(runnable);
    }

    public final void postToBackground(final Runnable runnable) {
        backgroundHandler.post(runnable);
    }

    public final SdkStartupTask trackingTask = new SdkStartupTask(this, 0);

    public final void sendEvent(final IdentifierType eventType) {
        Runnable eventTask = new ForwardingRunnable(6, this, eventType);
        postToMain(eventTask);
    }

    /**
     * Re-arms the max-interval timer, then sends a tracking event at once if the minimum interval
     * has passed in the foreground.
     */
    public final void scheduleTracking() {
        if (scheduled) {
            return;
        }

        final String minIntervalStr = ConfigStore.getConfig(ConfigurationKey.TRACKING_MIN_INTERVAL);
        int minInterval = SdkUtils.parseIntSafe(minIntervalStr);
        final Integer latency = SdkUtils.trackingLatency;
        if (latency != null) {
            // Latency is multiplied by 60 and taken as the lower bound when larger. For example,
            // latency 2 gives at least 120.
            minInterval = Math.max(minInterval, latency * 60);
        }

        final String maxIntervalStr = ConfigStore.getConfig(ConfigurationKey.TRACKING_MAX_INTERVAL);
        final int maxInterval = SdkUtils.parseIntSafe(maxIntervalStr);

        // Removing the pending callback first keeps at most one timer queued.
        mainHandler.removeCallbacks(trackingTask);
        mainHandler.postDelayed(trackingTask, maxInterval * 1000L);

        // In the background only the timer is re-armed; no immediate event is sent.
        if (SdkUtils.currentAppState == AppState.BACKGROUND) {
            return;
        }

        long currentMillis = System.currentTimeMillis();
        final long timeSinceLast = currentMillis - lastTrackingMillis;
        // minInterval is in seconds; the time delta is in milliseconds.
        if (timeSinceLast < minInterval * 1000L) {
            return;
        }
        lastTrackingMillis = System.currentTimeMillis();
        sendEvent(IdentifierType.TRACKING);
    }
}
