/*
 * Banner content item with a title, a subtitle and a required image.
 */
package app.serializer

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
data class BannerValvotraOrdersWidgetContentItemDto(
    val title: String,
    val subtitle: String,
    val image: Image,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
