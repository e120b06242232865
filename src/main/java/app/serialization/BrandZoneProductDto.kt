package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto

/**
 * For [BrandZoneWidgetContentItemDto.bannerProducts] (a list of widget DTOs that no file names a kind
 * of): one product of a brand zone, with the fields of the main screen's `app.widget.content.BannerProduct`; its
 * "__component" is `items.brand-zone-product`, named in the main screen's style (a choice: no file names it).
 */
@Serializable
@SerialName("items.brand-zone-product")
data class BrandZoneProductDto(
    val id: String,
    val partnerLogo: ImageDto,
    val isInWishlist: Boolean,
    val name: String,
    val actualPrice: String,
    val fullPrice: String? = null,
    val shopsName: String? = null,
) : ContentItemDto
