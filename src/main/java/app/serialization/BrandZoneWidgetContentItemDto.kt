/*
 * Models a brand zone widget content item: a required logo and ads info, plus an optional title,
 * link, store, banner media, nested products and settings.
 */
package app.serialization

import seller.dto.AdsInfoDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * The serial name acts as the polymorphic discriminator value.
 */
@Serializable
@SerialName("items.brand-zone-widget")
data class BrandZoneWidgetContentItemDto(
    val title: String? = null,
    val logoMedia: ImageDto,
    val redirectUrl: String? = null,
    val storeId: String? = null,
    val brandBannerImage: ImageDto? = null,
    val brandBannerVideo: VideoDto? = null,
    val adsInfo: AdsInfoDto,
    val bannerProducts: List<ContentItemDto>? = null,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
