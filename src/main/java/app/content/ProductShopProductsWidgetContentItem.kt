/*
 * ContentItem like its subtitle-based sibling, but holding a category string in that slot;
 * analyticSettings may be null.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductShopProductsWidgetContentItem(
    val id: String,
    val logoUrl: String,
    val name: String,
    val category: String,
    val isInWishlist: Boolean,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
