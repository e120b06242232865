/*
 * Serializable record of two required strings, id and qr, with no defaults.
 */
package app.serialization6

import kotlinx.serialization.Serializable

@Serializable
data class ClientInfo(
    val id: String, val qr: String
)
