/*
 * Image URL with its width and height; decoding fails if any is missing.
 */
package carousel

import kotlinx.serialization.Serializable

@Serializable
data class MediaDto(
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int,
)
