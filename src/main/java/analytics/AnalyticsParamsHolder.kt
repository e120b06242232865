package analytics

import app.auth.AuthToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * For AnalyticsTracker2 (and the auth holder that fills in the session): the parameters
 * that go with every analytics event. [params] holds what the session sets (clientId, sessionId),
 * [extraParams] what the app adds to every event, and [step] counts the events of the run.
 */
@Singleton
class AnalyticsParamsHolder @Inject constructor() {
    val params = LinkedHashMap<String, Any?>()
    val extraParams = LinkedHashMap<String, Any?>()
    var step: Int = 0

    /** The session's access token, set by the auth holder on every change of the session. */
    var accessToken: AuthToken? = null

    /** Reads the session payload of the access token ([AnalyticsSession]). */
    val codec = Json { ignoreUnknownKeys = true }

    /**
     * Called by ApiAnalyticsReporter before it sends an event: the session's parameters, or null while no
     * session has set its access token ([token], when given, stands for it). The auth holder writes the
     * session's parameters on every change of the session, so [refresh] has nothing more to read.
     */
    fun prepare(refresh: Boolean, token: AuthToken?): Map<String, Any?>? =
        if ((token ?: accessToken) == null) null else params
}
