/*
 * Holds one variant's name and availability, stored by variant id in
 * ProductBasicProductsWidgetV2ContentItem.
 */
package app.content

data class ProductVariantContent(
    val name: String,
    val isAvailable: Boolean
)
