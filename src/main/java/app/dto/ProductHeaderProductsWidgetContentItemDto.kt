/*
 * Serializable content-item payload for a product header widget: header and wishlist flags, a
 * description, and optional general settings defaulting to null.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * The serial name is the value kotlinx polymorphic serialization uses to select this
 * ContentItemDto class.
 */
@Serializable
@SerialName("product.header-products-widget")
data class ProductHeaderProductsWidgetContentItemDto(
    val isHeader: Boolean,
    val isInWishlist: Boolean,
    val description: String,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
