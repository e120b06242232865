/*
 * Tracks analytics events by passing each event and its common parameters straight to the
 * publisher repository, with no filtering or buffering here.
 */
package app.analytics3

import app.dimension.AnalyticsEvent2
import publishing.EventPublisherRepository

class RepositoryEventTracker(private val eventPublisherRepository: EventPublisherRepository) : app.analytics3.EventTracker {
    override fun track(event: AnalyticsEvent2, commonParameters: CommonParameters) {
        eventPublisherRepository.publish(event, commonParameters)
    }
}
