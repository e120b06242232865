/*
 * Image record with id, URL, extension and pixel size, serialized by MediaDtoSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = MediaDtoSerializer::class)
data class MediaDto(
    val imageId: String,
    val imageUrl: String,
    val imageExt: String,
    val imageWidth: Int,
    val imageHeight: Int
) {
    companion object
}
