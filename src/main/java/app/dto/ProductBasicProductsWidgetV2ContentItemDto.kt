/*
 * Declares the basic products widget item with a plugin-generated serializer. sellerId, brandId
 * and generalSettings default to null when absent, while title and contentByVariantId are
 * required.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.GeneralSettingsDto

@Serializable
@SerialName("product.basic-products-widget-v2")
data class ProductBasicProductsWidgetV2ContentItemDto(
    val sellerId: String? = null,
    val brandId: String? = null,
    val title: String,
    val contentByVariantId: Map<String, ContentByVariantIdDto>,
    val generalSettings: GeneralSettingsDto? = null,
) : widget.contentitem.ContentItemDto
