/*
 * Serializable pair of nullable session IDs; toString labels it PixelDto.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class PostClientsRequestPixelDto(
    val juicySessionId: String?,
    val dradadexSessionId: String?
) {
    override fun toString(): String =
        "PixelDto(juicySessionId=$juicySessionId, dradadexSessionId=$dradadexSessionId)"
}
