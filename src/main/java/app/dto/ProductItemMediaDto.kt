package app.dto

import kotlinx.serialization.Serializable

/**
 * Encoded and decoded by ProductItemMediaDtoSerializer, not the plugin.
 */
@Serializable(with = ProductItemMediaDtoSerializer::class)
data class ProductItemMediaDto(
    val imageUrl: String,
    val imageExt: String? = null,
    val imageWidth: Int,
    val imageHeight: Int
) {
    // Labelled MediaDto, the name this type has inside ProductItemDto
    override fun toString(): String =
        "MediaDto(imageUrl=$imageUrl, imageExt=$imageExt, imageWidth=$imageWidth, imageHeight=$imageHeight)"
}
