/*
 * Wraps a single media URL, which promos use for their image, video and logo.
 */
package app.serializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.mainscreen.data.datasource.remote.model.carousel.MediaContentDto")
data class MediaContentDto(
    val url: String
)
