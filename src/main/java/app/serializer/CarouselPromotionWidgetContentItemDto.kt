package app.serializer

import app.serialization.ComponentDiscriminator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * The serial name is the polymorphic type tag. title and promos must be present, and an omitted
 * generalSettings decodes as null.
 */
@Serializable
@SerialName("items.carousel-promotion-widget")
@ComponentDiscriminator(variant = 5)
data class CarouselPromotionWidgetContentItemDto(
    val title: String,
    val promos: List<PromoDto>,
    override val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
