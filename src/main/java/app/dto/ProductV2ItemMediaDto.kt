package app.dto

import kotlinx.serialization.Serializable

/**
 * Encoded and decoded by ProductV2ItemMediaDtoSerializer, not the plugin.
 */
@Serializable(with = ProductV2ItemMediaDtoSerializer::class)
data class ProductV2ItemMediaDto(
    val imageUrl: String,
    val imageExt: String? = null,
    val imageWidth: Int,
    val imageHeight: Int
) {
    // Labelled MediaDto, the name this type has inside ProductV2ItemDto
    override fun toString(): String =
        "MediaDto(imageUrl=$imageUrl, imageExt=$imageExt, imageWidth=$imageWidth, imageHeight=$imageHeight)"
}
