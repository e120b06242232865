/*
 * Image reference used by a store widget, holding only its URL.
 */
package carousel

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(
    val url: String
)
