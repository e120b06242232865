package app.session7

import serialization.Serializable2

/**
 * Session id request.
 */
@Serializable2
data class SessionIdRequest(

    val sessionId: String,
)
