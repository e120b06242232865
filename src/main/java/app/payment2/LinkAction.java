package app.payment2;

import app.payment2.AnalyticsTracker;

/**
 * Order action holding an analytics tracker.
 */
public final class LinkAction implements OrderAction {

    public final AnalyticsTracker tracker;

    public LinkAction(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }
}
