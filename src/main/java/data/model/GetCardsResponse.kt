package data.model

import kotlinx.serialization.Serializable

/**
 * List<Nothing> can only ever be empty; cards defaults to empty, sbpInfo to null.
 */
@Serializable
data class GetCardsResponse(
    val cards: List<Nothing> = emptyList(),
    val sbpInfo: List<Nothing>? = null,
)
