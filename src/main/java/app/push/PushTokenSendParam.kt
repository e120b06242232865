/*
 * Token to save and send, plus a flag that forces the backend call even when nothing changed.
 */
package app.push

data class PushTokenSendParam(
    val pushToken: String,
    val forceSendTokenToBackend: Boolean
) {
    override fun toString(): String =
        "Param(pushToken=$pushToken, forceSendTokenToBackend=$forceSendTokenToBackend)"
}
