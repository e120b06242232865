/*
 * Deserializes an image payload whose optional data holds an id and attributes with an optional
 * url.
 */
package videofeed.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StrapiImageDto(
    val data: Data? = null,
) {
    /**
     * The JSON key "id" fills strapiId, and both fields are required.
     */
    @Serializable
    internal data class Data(
        @SerialName("id") val strapiId: String,
        val attributes: Attributes,
    )

    @Serializable
    internal data class Attributes(
        val url: String? = null,
    )
}
