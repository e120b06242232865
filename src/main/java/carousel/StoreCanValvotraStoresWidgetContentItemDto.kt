/*
 * Store widget content item with title, subtitle, a required image, and general settings that
 * default to null.
 */
package carousel

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
data class StoreCanValvotraStoresWidgetContentItemDto(
    val title: String,
    val subtitle: String,
    val image: ImageDto,
    val generalSettings: GeneralSettingsDto? = null
) : ContentItemDto
