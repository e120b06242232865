/*
 * Holds the brand content item that AddressSerializer encodes. Every property is required except
 * generalSettings, which defaults to null.
 */
package app.dto

import kotlinx.serialization.Serializable
import widget.contentitem.GeneralSettingsDto

@Serializable(with = AddressSerializer::class)
data class ProductBrandProductsWidgetContentItemDto(
    val id: String,
    val logoUrl: String,
    val name: String,
    val subtitle: String,
    val isInWishlist: Boolean,
    val generalSettings: GeneralSettingsDto? = null,
) : widget.contentitem.ContentItemDto
