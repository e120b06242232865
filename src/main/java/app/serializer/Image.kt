/*
 * Holds one image URL, serialized under a fixed serial name rather than its class name.
 */
package app.serializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvotra.bnpl.mainscreen.data.datasource.remote.model.carousel.BannerValvotraOrdersWidgetContentItemDto.Image")
data class Image(
    val url: String
)
