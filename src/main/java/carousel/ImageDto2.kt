package carousel

import kotlinx.serialization.Serializable

/**
 * Read and written as an object holding one required url string.
 */
@Serializable(with = ImageDtoSerializer2::class)
data class ImageDto2(
    val url: String,
) {
    // Text form uses the short name ImageDto.
    override fun toString(): String = "ImageDto(url=$url)"
}
