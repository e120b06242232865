/*
 * Response wrapper whose single clientInfo key holds a ClientInfoDto2.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class PostClientsResponseDto(
    val clientInfo: ClientInfoDto2
)
