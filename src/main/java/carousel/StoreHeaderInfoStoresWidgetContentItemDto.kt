/*
 * Describes a store header item: store id, name, optional subtitle, header and wishlist flags, and
 * optional settings, decoded through StoreHeaderInfoStoresWidgetSerializer.
 */
package carousel

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable(with = StoreHeaderInfoStoresWidgetSerializer::class)
data class StoreHeaderInfoStoresWidgetContentItemDto(
    val storeId: String,
    val isHeader: Boolean,
    val name: String,
    val subtitle: String?,
    val isInWishlist: Boolean,
    val generalSettings: GeneralSettingsDto?,
) : ContentItemDto
