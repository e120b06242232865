package videofeed.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing or null data key decodes to null.
 */
@Serializable
internal data class StrapiVideoDto(
    val data: StrapiVideoDataDto? = null
) {
    companion object
}
