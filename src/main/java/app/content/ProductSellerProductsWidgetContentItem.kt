/*
 * ContentItem with id, logo URL, name, subtitle, wishlist flag and analytic settings; only
 * analyticSettings may be null.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductSellerProductsWidgetContentItem(
    val id: String,
    val logoUrl: String,
    val name: String,
    val subtitle: String,
    val isInWishlist: Boolean,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
