/*
 * A Tracker that keeps the event queue it was built with.
 */
package app.resolver;

import queue.EventQueue;

public final class ForwardingTracker implements Tracker {

    public final EventQueue delegate;

    public ForwardingTracker(EventQueue eventQueue) {
        this.delegate = eventQueue;
    }
}
