package dto

import kotlinx.serialization.Serializable

/**
 * Encodes as an object with one required element, order.
 */
@Serializable
data class PostClientDataRequestDto(val order: OrderRequestDto)
