/*
 * Describes a product whose name and availability vary by variant, with optional seller and brand
 * ids.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductBasicProductsWidgetV2ContentItem(
    val sellerId: String?,
    val brandId:String?,
    val title:String,
    val contentByVariantId: LinkedHashMap<String, ProductVariantContent>,
    val analyticSettings: AnalyticSettings?
):ContentItem
