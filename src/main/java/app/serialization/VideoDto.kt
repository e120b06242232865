/*
 * Holds the required video URL for the brand zone widget's optional banner video.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.mainscreen.data.datasource.remote.model.BrandZoneWidgetContentItemDto.VideoDto")
data class VideoDto(
    val videoUrl: String,
)
