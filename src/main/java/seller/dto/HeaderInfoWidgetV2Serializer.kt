/*
 * Content item written and read with the type name seller.header-info-widget-v2 when handled
 * polymorphically; subtitle and generalSettings may be absent, and every other field is required.
 */
package seller.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
@SerialName("seller.header-info-widget-v2")
data class SellerHeaderInfoWidgetV2ContentItemDto(
    val sellerId: String,
    val isHeader: Boolean,
    val name: String,
    val subtitle: String? = null,
    val isInWishlist: Boolean,
    val generalSettings: GeneralSettingsDto? = null
) : ContentItemDto
