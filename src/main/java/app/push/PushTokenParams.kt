/*
 * Carries whenInvoke, an optional new token, and whether the token must be sent to the backend.
 */
package app.push

data class PushTokenParams(
    val whenInvoke: String,
    val newToken: String?,
    val forceSendTokenToBackend: Boolean
)
