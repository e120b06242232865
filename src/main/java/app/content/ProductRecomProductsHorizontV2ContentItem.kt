/*
 * Pairs a title with an untyped product list and optional analytic settings.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductRecomProductsHorizontV2ContentItem(
    val title: String,
    val products: List<*>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
