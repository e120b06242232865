/*
 * Models the nested data.attributes.url JSON shape of a video reference.
 */
package videofeed.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null data means there is no video, and the url inside may also be null.
 */
@Serializable
internal data class StrapiVideoDto(
    val data: Data? = null
) {
    @Serializable
    internal data class Data(
        @SerialName("id") val strapiId: String,
        val attributes: Attributes,
    )

    @Serializable
    internal data class Attributes(
        val url: String? = null,
    )

    companion object
}
