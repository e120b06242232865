/*
 * Pairs a product list with its pagination state as one content item.
 */
package carousel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * This SerialName replaces the qualified class name as the polymorphic type label.
 */
@Serializable
@SerialName("product.set-of-products-widget")
data class ProductSetOfProductsWidgetContentItemDto(
    val products: List<ProductDto>,
    val pagination: PaginationDto,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto
