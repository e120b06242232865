package dto

import kotlinx.serialization.Serializable

/**
 * cardsInfo defaults to an empty list, so a response without the key decodes to no cards rather
 * than failing.
 */
@Serializable
data class GetClientCardsResponseDto(
    val cardsInfo: List<CardInfoDto> = emptyList()
)
