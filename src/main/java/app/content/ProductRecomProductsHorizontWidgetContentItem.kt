/*
 * ContentItem carrying a title, an untyped product list, and optional analytic settings, which may
 * be null.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductRecomProductsHorizontWidgetContentItem(
    val title: String,
    val products: List<Any>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
