/*
 * Header widget payload whose wishlist flag and description are held per string key in
 * contentByVariantId, while the header flag and optional settings apply to the whole item.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
@SerialName("product.header-products-widget-v2")
data class ProductHeaderProductsWidgetV2ContentItemDto(
    val isHeader: Boolean,
    val contentByVariantId: Map<String, ContentByVariantIdDto>,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto {

    /**
     * Must be serializable itself so each map value encodes and decodes as a nested object.
     */
    @Serializable
    data class ContentByVariantIdDto(
        val isInWishlist: Boolean,
        val description: String
    )
}
