/*
 * Holds one image's id, URL, extension, width and height for CheckoutSerializer. Its toString
 * labels the output MediaDto and lists all five properties.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = CheckoutSerializer::class)
data class MediaDto2(
    val imageId: String,
    val imageUrl: String,
    val imageExt: String,
    val imageWidth: Int,
    val imageHeight: Int,
) {
    override fun toString(): String =
        "MediaDto(imageId=$imageId, imageUrl=$imageUrl, imageExt=$imageExt, imageWidth=$imageWidth, imageHeight=$imageHeight)"
}
