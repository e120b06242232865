/*
 * Records touch events as they arrive and reports them grouped by action. start2 and stop attach
 * and detach this collector as TouchListenerView's static listener, which passes each MotionEvent
 * to recordEvent. Samples go into an EventStore, and each finished gesture asks TrackingManager to
 * schedule tracking. collectJson splits the stored events into down, move and up arrays.
 */
package com.dradadex.sdk;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TouchEventCollector extends DataCollector {
    public final EventStore touchLog = new EventStore();

    public TouchEventCollector(Context context) {
        super(context);
    }

    @Override
    public final void start2() {
        TouchListenerView.setTouchEventListener(this);
    }

    @Override
    public final void stop() {
        TouchListenerView.setTouchEventListener(null);
    }

    public final void recordEvent(MotionEvent event) {

        if (event != null) {
            String action = null;

            // For multi-touch pointer actions getAction also carries pointer-index bits, so those
            // values match no branch and the event is not recorded.
            int eventAction = event.getAction();
            if (eventAction == MotionEvent.ACTION_DOWN) {
                action = "down";
            } else if (eventAction == MotionEvent.ACTION_MOVE) {
                action = "move";
            } else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL) {
                action = "up";
            }

            TouchEvent touchEvent = null;
            if (action != null) {
                long now = System.currentTimeMillis();
                // Coordinates are truncated toward zero, e.g. 12.9 becomes 12. They are relative
                // to the view that received the event.
                int x = (int) event.getX();
                int y = (int) event.getY();
                touchEvent = new TouchEvent(x, y, now, action);
            }

            if (touchEvent != null) {
                touchLog.add(touchEvent);

                // Only up or cancel schedules tracking, which is once per gesture.
                if (touchEvent.action.equals("up")) {
                    TrackingManager.INSTANCE.scheduleTracking();
                }
            }

        }

    }

    @Override
    public final JSONObject collectJson() throws JSONException {
        // EventStore decides which events are kept; the order within each array follows the list
        // it returns.
        final ArrayList<TouchEvent> events = touchLog.getEvents();

        JSONArray downEvents = new JSONArray();
        JSONArray moveEvents = new JSONArray();
        JSONArray upEvents = new JSONArray();

        // recordEvent creates only these three labels, so each stored event lands in exactly one
        // array.
        for (TouchEvent event : events) {
            if (event.action.equals("down")) {
                downEvents.put(event.toJson());
            }
            if (event.action.equals("move")) {
                moveEvents.put(event.toJson());
            }
            if (event.action.equals("up")) {
                upEvents.put(event.toJson());
            }
        }

        JSONObject result = new JSONObject();
        result.put("down", downEvents);
        result.put("move", moveEvents);
        result.put("up", upEvents);

        return result;
    }

}
