package analytics.events;

import app.analytics3.CommonParameters;
import app.analytics3.EventTracker;
import app.dimension.AnalyticsEvent2;
import timber.log.Timber;

/**
 * Only logs each event with its parameters and sends nothing elsewhere.
 */
public final class TimberEventPublisher implements EventTracker {

    public static final Companion Companion = new Companion();

    @Override
    public final void track(AnalyticsEvent2 event, CommonParameters commonParameters) {
        // Tags the next log line with EVENT_PUBLISHER, so the tag must be set before the call to
        // b.
        tr.a_2 logger = Timber.a;
        logger.m("EVENT_PUBLISHER");
        logger.b("TimberEvent(event=" + event + ", commonParameters=" + commonParameters + ")");
    }
}
