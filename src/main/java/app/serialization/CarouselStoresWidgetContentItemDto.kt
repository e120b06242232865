/*
 * Models a store carousel content item whose only required field is the store list.
 */
package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * The serial name is the discriminator value for polymorphic decoding.
 */
@Serializable
@SerialName("items.carousel-stores-widget")
data class CarouselStoresWidgetContentItemDto(
    val title: String? = null,
    val stores: List<StoreDto>,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
