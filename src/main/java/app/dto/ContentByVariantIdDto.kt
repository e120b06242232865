package app.dto

import kotlinx.serialization.Serializable

/**
 * Holds the media list for one variant. media has no default, so input without it fails to decode.
 */
@Serializable
data class ContentByVariantIdDto(
    val media: List<MediaDto2>,
)
