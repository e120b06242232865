/*
 * Tracks activity lifecycle callbacks to decide whether the app is foreground-visible or in the
 * background, and stores the result in SdkUtils.currentAppState. When the state changes while
 * TrackingManager is both started and paused, it forwards the new state and the per-activity
 * callbacks to each pending event. On return to the foreground it may send a FINGERPRINT event,
 * and on going to the background it sends a TRACKING event. The first time each activity starts,
 * its content view is wrapped together with a transparent touch-listener overlay, unless touch
 * events are ignored by configuration. Activities are keyed by their toString() value in
 * seenActivities until they are destroyed.
 */
package com.dradadex.sdk;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared instance whose counters and activity list are updated by every lifecycle callback.
     */
    public static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * Class name of the most recently started activity.
     */
    public String currentActivity;
    /**
     * Holds the toString() values of activities seen at start; it prevents double wrapping and
     * decides which stops may decrement startedCount.
     */
    public final ArrayList seenActivities = new ArrayList();
    public int startedCount = 0;
    public int resumedCount = 0;
    /**
     * The app counts as foreground if any activity is resumed or started; for example,
     * startedCount 1 with resumedCount 0 gives FOREGROUND_VISIBLE. Only a real transition triggers
     * work, so repeated calls in the same state do nothing.
     */
    public final void updateForegroundState() {
        var prevState = SdkUtils.currentAppState;
        final var currState = resumedCount > 0 || startedCount > 0 ? AppState.FOREGROUND_VISIBLE : AppState.BACKGROUND;
        if (prevState != currState) {
            SdkUtils.currentAppState = currState;
            // Listener forwarding and event sends happen only when TrackingManager is both started
            // and paused.
            if (TrackingManager.INSTANCE.started && TrackingManager.INSTANCE.paused) {
                for (var value : TrackingManager.INSTANCE.pendingEvents.values()) {
                    value.onAppStateChanged(currState);
                }
                if (currState == AppState.FOREGROUND_VISIBLE) {
                    // The configured interval is in seconds and is scaled to milliseconds, so 30
                    // becomes 30000.
                    var num = SdkUtils.toLong(ConfigStore.getConfig(ConfigurationKey.FINGERPRINT_MIN_INTERVAL)) * 1000L;
                    // A zero value skips the fingerprint send entirely; otherwise the value is
                    // subtracted from the current time in milliseconds.
                    if (TrackingManager.INSTANCE.minIntervalOverride.longValue() != 0) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Sends only when strictly more than the configured interval has passed;
                        // for example, with an interval of 60 s and an elapsed time of exactly
                        // 60 s, nothing is sent.
                        if (((currentTimeMillis - TrackingManager.INSTANCE.minIntervalOverride.longValue()) > num ? 1 : ((currentTimeMillis - TrackingManager.INSTANCE.minIntervalOverride.longValue()) == num ? 0 : -1)) > 0) {
                            TrackingManager.INSTANCE.sendEvent(IdentifierType.FINGERPRINT);
                        }
                    }
                }
                // Every transition to background sends TRACKING under the same started-and-paused
                // condition.
                if (currState == AppState.BACKGROUND) {
                    TrackingManager.INSTANCE.sendEvent(IdentifierType.TRACKING);
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            // The count is incremented before the state is recomputed, so the resuming activity
            // already counts as visible.
            this.resumedCount++;
            updateForegroundState();
            if (TrackingManager.INSTANCE.started && TrackingManager.INSTANCE.paused) {
                for (var value : TrackingManager.INSTANCE.pendingEvents.values()) {
                    value.onActivityResumed(activity);
                }
            }
        } catch (Exception e) {
            SdkUtils.logError("onActivityResumed", e);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        try {
            // The count is decremented before the state is recomputed, so a pause with no other
            // resumed activity can only move to background if nothing is still started.
            this.resumedCount--;
            updateForegroundState();
            if (TrackingManager.INSTANCE.started && TrackingManager.INSTANCE.paused) {
                for (var value : TrackingManager.INSTANCE.pendingEvents.values()) {
                    value.onActivityPaused(activity);
                }
            }
        } catch (Exception e) {
            SdkUtils.logError("onActivityPaused", e);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        try {
            var name = activity.getComponentName().getClassName();
            currentActivity = name;
            // A started activity keeps the app foreground even before it resumes.
            startedCount++;
            updateForegroundState();
            if (TrackingManager.INSTANCE.started && TrackingManager.INSTANCE.paused) {
                for (var value : TrackingManager.INSTANCE.pendingEvents.values()) {
                    value.onActivityCreated(activity);
                }
            }

            // The activity's toString() value serves as its identity key, both here and in
            // onActivityStopped and onActivityDestroyed.
            String activityHash = activity.toString();
            // Returning early ensures each activity instance is wrapped only once across stop and
            // start cycles; without it every restart would nest another container.
            if (seenActivities.contains(activityHash)) return;
            seenActivities.add(activityHash);

            // The activity is already recorded as seen, so it still counts in onActivityStopped
            // even when no overlay is added.
            if (ConfigStore.ignoredTypes.contains(Dradadex.Type.TOUCH_EVENT)) return;

            // Wrap the content view together with a transparent touch-listening overlay
            var activityView = activity.findViewById(android.R.id.content);
            // This assumes the content view is a FrameLayout; a failed cast or a missing view
            // throws, and the catch below logs it.
            final FrameLayout container = (FrameLayout) activityView;
            FrameLayout newContainerParent = new FrameLayout(activity);
            // The content view's first child, which is the activity's own root layout.
            Object listener = container.getChildAt(0);

            // The view is inflated against the new parent for layout params but not attached, so
            // the addView order below decides stacking.
            LinearLayout touchView = (LinearLayout) activity
                    .getLayoutInflater()
                    .inflate(R.layout.touch_listener_layout, newContainerParent, false);

            touchView.setBackgroundColor(Color.TRANSPARENT);

            final ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            touchView.setLayoutParams(layoutParams);

            // With no child, nothing is moved and no overlay is added.
            if (listener != null) {
                // The child must leave its old parent first, because a View with a parent cannot
                // be added to another.
                container.removeView((View) listener);
                ((View) listener).setX(0);
                ((View) listener).setY(0);
                // The content is added first and the overlay second, so the overlay draws on top
                // and gets touches first.
                newContainerParent.addView((View) listener);
                newContainerParent.addView(touchView);
                container.addView(newContainerParent);
            }

        } catch (Exception e) {
            SdkUtils.logError("onActivityStarted", e);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        try {
            String activityHash = activity.toString();
            // Only activities recorded at start decrement the count, and the count never drops
            // below zero.
            if (this.startedCount > 0 && seenActivities.contains(activityHash)) {
                this.startedCount--;
            }
            updateForegroundState();
        } catch (Exception e) {
            SdkUtils.logError("onActivityStopped", e);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Removing the key lets a new instance with the same toString() be wrapped again; unlike
        // the other callbacks, this one has no try/catch.
        seenActivities.remove(activity.toString());
    }
}
