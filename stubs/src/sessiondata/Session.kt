package sessiondata

/** Stand-in for the sign-in SDK's session (the SDK is not served here): what its analytics reporter holds. */
interface Session

/**
 * Stand-in for the sign-in SDK's session data: the SDK's session id, the stand and the client id the app set
 * (SID.Settings) and the SDK's device id.
 */
class SessionInfo(
    val sessionId: String,
    @JvmField val standName: String,
    @JvmField val isFlagEnabled: Boolean,
    val clientId: String,
    private val deviceId: String,
) : Session {
    fun deviceId(): String = deviceId
}
