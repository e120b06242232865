/*
 * Layout that catches touches, records them through a static TouchEventCollector, then passes them
 * on. With no listener set, onTouchEvent returns false and the touch is not consumed here.
 * Otherwise it records the event and dispatches it to the first child of the first child of the
 * activity's content frame.
 */
package com.dradadex.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TouchListenerView extends LinearLayout {

    /**
     * Static, so one collector serves every instance; it is set and cleared through
     * setTouchEventListener.
     */
    public static TouchEventCollector listener;

    public TouchListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setTouchEventListener(TouchEventCollector listener) {
        TouchListenerView.listener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        TouchEventCollector listener = TouchListenerView.listener;
        if (listener == null) {
            return false;
        }
        try {
            listener.recordEvent(event);

            // Needs an Activity context and a FrameLayout content root holding a ViewGroup. A
            // failed cast or missing child ends in the catch, and the method returns false.
            final FrameLayout rootView = (FrameLayout) ((Activity) getContext())
                    .findViewById(android.R.id.content);
            ViewGroup childView = (ViewGroup) rootView.getChildAt(0);
            invalidate();
            childView.getChildAt(0).dispatchTouchEvent(event);
            // Returning true consumes the touch, so later events of the same gesture keep arriving
            // here.
            return true;
        } catch (Exception e) {
            SdkUtils.logError("TouchListenerView: can't process event", e);
        }
        return false;
    }
}
