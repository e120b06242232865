/*
 * Serializable content item for the seller header info widget, holding brand id, name, optional
 * subtitle, header and wishlist flags, and optional general settings.
 */
package seller.dto

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
data class SellerHeaderInfoWidgetV2ContentItemDto(
    val brandId: String,
    val isHeader: Boolean,
    val name: String,
    val subtitle: String? = null,
    val isInWishlist: Boolean,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
