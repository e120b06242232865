/*
 * Bundles products with their pagination metadata as one ContentItem; analyticSettings defaults to
 * null, so callers may omit it.
 */
package app.widget.content2

import app.garlevik.Product
import app.garlevik.PaginationMeta
import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductSetOfProductsWidgetContentItem(
    val products: List<Product>,
    val paginationMeta: PaginationMeta,
    val analyticSettings: AnalyticSettings? = null,
) : ContentItem
