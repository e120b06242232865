/*
 * Serializable pair of server URL and client id, stored under a fixed nested Environment serial
 * name.
 */
package app.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.environment.api.Environment.EnvAlfaId")
data class EnvAlfaId(
    val serverUrl: String,
    val clientId: String,
) {
    internal companion object
}
