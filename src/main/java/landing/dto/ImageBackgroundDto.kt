/*
 * Serializable image description holding a URL, width, height and extension string.
 */
package landing.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImageBackgroundDto(
    val url: String,
    val width: Int,
    val height: Int,
    val ext: String,
)
