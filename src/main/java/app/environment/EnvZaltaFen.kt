/*
 * Serializable stand and client ID, encoded under a fixed serial name instead of its Kotlin class
 * name.
 */
package app.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zaltafen.sdk.global.models.StandName

@Serializable
@SerialName("com.valvotra.bnpl.environment.api.Environment.EnvZaltaFen")
data class EnvZaltaFen(
    val stand: StandName,
    val clientId: String,
)
