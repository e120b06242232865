/*
 * Serializable content item with a title and an ordered products list, matched by its own serial
 * name; general settings default to null when absent.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
@SerialName("product.recom-products-horizont-v2")
data class ProductRecomProductsHorizontV2ContentItemDto(
    val title: String,
    val products: List<ContentByVariantIdDto>,
    val generalSettings: GeneralSettingsDto? = null
) : ContentItemDto
