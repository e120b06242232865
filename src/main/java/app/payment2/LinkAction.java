/*
 * Order action carrying either an analytics tracker or an error. Each constructor sets one field
 * and leaves the other null, so readers must check which one is present.
 */
package app.payment2;

import app.payment2.AnalyticsTracker;
import app.error.BaseIOException;

public final class LinkAction implements OrderAction {

    public final AnalyticsTracker tracker;
    /** For `app/status/PaymentActionMapper.kt` (`LinkAction(payload.coreException)`): the error whose button was tapped. */
    public final BaseIOException coreException;

    public LinkAction(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
        this.coreException = null;
    }

    public LinkAction(BaseIOException coreException) {
        this.tracker = null;
        this.coreException = coreException;
    }
}
