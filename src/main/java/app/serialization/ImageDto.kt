/*
 * Holds the single required image URL used by the brand zone widget's logo and banner.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.mainscreen.data.datasource.remote.model.BrandZoneWidgetContentItemDto.ImageDto")
data class ImageDto(
    val imageUrl: String,
)
