/*
 * Implements EventTracker by writing each tracked event and its common parameters to Timber as one
 * debug log line; nothing else is done with them.
 */
package analytics.events;

import app.analytics3.CommonParameters;
import app.analytics3.EventTracker;
import app.dimension.AnalyticsEvent2;
import timber.log.Timber;

public final class TimberEventPublisher implements EventTracker {

    public static final Companion Companion = new Companion();

    @Override
    public final void track(AnalyticsEvent2 event, CommonParameters commonParameters) {
        timber.log.Timber.Forest logger = Timber.Forest;
        // Timber applies this tag only to the next logging call, so it must stay directly before
        // the d call.
        logger.tag("EVENT_PUBLISHER");
        logger.d("TimberEvent(event=" + event + ", commonParameters=" + commonParameters + ")");
    }

    /** The companion the Kotlin class had; it holds nothing. */
    public static final class Companion {
    }
}
