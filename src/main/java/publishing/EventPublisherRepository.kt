package publishing

import app.analytics3.CommonParameters
import app.dimension.AnalyticsEvent2

// For holders/TaggedHolder.kt and app/analytics3/RepositoryEventTracker.kt: publishes events.
interface EventPublisherRepository {
    fun publish(event: AnalyticsEvent2, commonParameters: CommonParameters)
}
