package analytics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gap filled for AnalyticsTracker2 (and the auth holder that fills in the session): the parameters
 * that go with every analytics event. [params] holds what the session sets (clientId, sessionId),
 * [extraParams] what the app adds to every event, and [step] counts the events of the run.
 */
@Singleton
class AnalyticsParamsHolder @Inject constructor() {
    val params = LinkedHashMap<String, Any?>()
    val extraParams = LinkedHashMap<String, Any?>()
    var step: Int = 0
}
