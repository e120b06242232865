/*
 * A shop entry in a products widget, serialized as a ContentItemDto under the serial name
 * "product.shop-products-widget". generalSettings may be omitted, and then it defaults to null.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
@SerialName("product.shop-products-widget")
data class ProductShopProductsWidgetContentItemDto(
    val id: String,
    val logoUrl: String,
    val name: String,
    val category: String,
    val isInWishlist: Boolean,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
