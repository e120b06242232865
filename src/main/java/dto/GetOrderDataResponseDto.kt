package dto

import kotlinx.serialization.Serializable

/**
 * The order field is decoded directly as BannerSource.
 */
@Serializable
data class GetOrderDataResponseDto(
    val order: OrderDto5,
)
