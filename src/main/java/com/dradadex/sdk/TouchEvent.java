/*
 * Immutable record of one touch sample with its position, time and action label.
 */
package com.dradadex.sdk;

import org.json.JSONArray;

public final class TouchEvent {
    public final long timestamp;
    public final int x;
    public final int y;
    public final String action;

    public TouchEvent(int x, int y, long timestamp, String action) {
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.action = action;
    }

    /**
     * Serializes as [timestamp, x, y]; the action is omitted because the collector groups events
     * by action.
     */
    public final JSONArray toJson() {
        return new JSONArray()
                .put(timestamp)
                .put(x)
                .put(y);
    }
}
