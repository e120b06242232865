/*
 * Keeps one logo URL beside an untyped map, whose entries callers must cast.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductValvotraProductsWidgetV2ContentItem(
    val urlLogo: String,
    val contentByVariantId: Map<*, *>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
