package app.session7

import kotlinx.serialization.Serializable

/**
 * Session id request.
 */
@Serializable
data class SessionIdRequest(

    val sessionId: String,
)
