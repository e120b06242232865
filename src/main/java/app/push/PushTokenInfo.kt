/*
 * Serializable record of a push token and the client ID it was stored for, which may be null.
 */
package app.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.push.PushTokenHolder.PushTokenInfo")
data class PushTokenInfo(
    val ownerClientId: Long?,
    val token: String
)
