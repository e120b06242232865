/*
 * Carousel content item made of a title, an ordered list of promos and general settings, which
 * decode to null when the field is missing from input.
 */
package app.serializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
@SerialName("items.carousel-promotion-widget")
@JsonClassDiscriminator("__component")
data class CarouselPromotionWidgetContentItemDto(
    val title: String,
    val promos: List<PromoDto>,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
