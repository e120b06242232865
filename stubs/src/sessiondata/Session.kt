package sessiondata

/** Stand-in for the sign-in SDK's session (the SDK is not served here): the client id the app set and its partner code. */
interface Session {
    val clientId: String
    val partnerCode: String?
}

/**
 * Stand-in for the sign-in SDK's session data: the SDK's session id, the stand and the client id the app set
 * (SID.Settings) and the SDK's device id.
 */
class SessionInfo(
    val sessionId: String,
    @JvmField val standName: String,
    @JvmField val isFlagEnabled: Boolean,
    override val clientId: String,
    private val deviceId: String,
    override val partnerCode: String? = null,
) : Session {
    fun deviceId(): String = deviceId
}
