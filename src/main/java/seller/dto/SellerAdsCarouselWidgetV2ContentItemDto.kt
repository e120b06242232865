/*
 * Content item with type name seller.ads-carousel-widget-v2 holding a seller's banner list, which
 * is required but may be empty.
 */
package seller.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
@SerialName("seller.ads-carousel-widget-v2")
data class SellerAdsCarouselWidgetV2ContentItemDto(
    val sellerId: String,
    val bannerImages: List<CarouselBannerImageDto>,
    val generalSettings: GeneralSettingsDto? = null
) : ContentItemDto
