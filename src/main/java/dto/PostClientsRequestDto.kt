/*
 * Serializable request body holding order, client info and a nullable pixel record.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class PostClientsRequestDto(
    val order: OrderRequestDto,
    val clientInfo: ClientInfoDto,
    val pixel: PostClientsRequestPixelDto?
)
