/*
 * Attributes of one video feed item, decoded from JSON by kotlinx.serialization.
 */
package videofeed.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import videofeed.dto.StrapiImageDto as IconDto

/**
 * Each property defaults to null, so missing keys decode as null.
 */
@Serializable
internal data class AttributesDto(
    val video: StrapiVideoDto? = null,
    val icon: IconDto? = null,
    val title: String? = null,
    val button: ButtonResponseDto? = null,
    @SerialName("store_id")
    val storeId: String? = null,
    val description: String? = null
) {
    companion object
}
