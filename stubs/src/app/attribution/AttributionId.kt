package app.attribution

/** Stand-in for the sign-in SDK's attribution (the SDK is not served here): the channel its analytics names. */
object AttributionId {
    @JvmStatic
    fun getChannelCode(): String = "mobile"
}
