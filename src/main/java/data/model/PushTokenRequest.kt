/*
 * Request carrying a push token, serialized by UpdatePushTokenRequestSerializer; its toString
 * prints it under the UpdatePushTokenRequest name.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable(with = UpdatePushTokenRequestSerializer::class)
data class PushTokenRequest(
    val token: String
) {
    override fun toString(): String = "UpdatePushTokenRequest(token=$token)"

    companion object {}
}
