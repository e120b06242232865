package dto

import kotlinx.serialization.Serializable

/**
 * No defaults: all four fields must be present when decoding.
 */
@Serializable
data class PostApplyUpsaleOptionRequestDto(
    val clientId: Long,
    val orderId: Long,
    val cardId: Long,
    val marketing: MarketingDto,
)
