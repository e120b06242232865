package analytics

import kotlinx.serialization.Serializable

/** The payload of the session's access token (its second part) that analytics reads: the session id. */
@Serializable
data class AnalyticsSession(val sessionId: String? = null)
