/*
 * Holds a client id, read and written through ClientInfoDtoSerializer rather than a default
 * serializer.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = ClientInfoDtoSerializer::class)
data class ClientInfoDto2(
    val id: String
) {
    override fun toString(): String = "ClientInfoDto(id=$id)"
}
