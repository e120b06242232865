package data.model

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenRequest(
    val token: String
) {
    /**
     * Prints UpdatePushTokenRequest, the serial name, rather than the class name.
     */
    override fun toString(): String = "UpdatePushTokenRequest(token=$token)"

    companion object {}
}
