/*
 * Watches every layout pass of an activity's content view to estimate the soft keyboard height. It
 * compares the root view's height with the visible window frame and treats any difference up to
 * 100dp as no keyboard. Each pass appends a timestamped entry to the sink's keyboardEvents list.
 * The activity is held only weakly, so the listener does not keep it alive.
 */
package com.dradadex.sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference<Activity> activityRef;
    public final Rect visibleFrame = new Rect();
    public final TrackingDataCollector sink;

    public SoftKeyboardListener(Activity activity, TrackingDataCollector trackingDataCollector) {
        this.activityRef = new WeakReference<>(activity);
        this.sink = trackingDataCollector;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int keyboardHeight;
        try {
            if (this.activityRef.get() == null && getContentView() != null) {
                getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            View contentView = getContentView();
            if (contentView != null) {
                contentView.getWindowVisibleDisplayFrame(this.visibleFrame);
                // The part of the root view not covered by the visible frame, such as a keyboard
                // or navigation bar, in pixels.
                int height = contentView.getRootView().getHeight() - this.visibleFrame.height();
                // Differences up to 100dp are not treated as an open keyboard
                if (height <= Math.round((this.activityRef.get().getResources().getDisplayMetrics().densityDpi / 160.0f) * 100.0f)) {
                    keyboardHeight = 0;
                } else {
                    keyboardHeight = height;
                }
                TrackingDataCollector trackingDataCollector = this.sink;
                // An entry is added on every layout pass, including height 0, so the list grows
                // with each pass.
                JSONObject jSONObject = new JSONObject().put("t", System.currentTimeMillis());
                jSONObject.put("height", keyboardHeight);
                trackingDataCollector.keyboardEvents.add(jSONObject);
            }
        } catch (Exception e) {
        }
    }

    public final View getContentView() {
        if (this.activityRef.get() == null) {
            return null;
        }
        // The first child of android.R.id.content is the root of the activity's own layout;
        // getChildAt returns null if there is no child.
        return ((ViewGroup) this.activityRef.get().findViewById(android.R.id.content)).getChildAt(0);
    }
}
