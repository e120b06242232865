package app.analytics3

import app.dimension.AnalyticsEvent2

/**
 * For RepositoryEventTracker and analytics/events/TimberEventPublisher: one receiver of
 * the screen events, each with the parameters common to every event.
 */
interface EventTracker {
    fun track(event: AnalyticsEvent2, commonParameters: CommonParameters)
}
