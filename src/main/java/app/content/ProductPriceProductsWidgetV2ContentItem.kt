/*
 * Holds price content in an untyped LinkedHashMap, whose entries callers must cast.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductPriceProductsWidgetV2ContentItem(
    val contentByVariantId: LinkedHashMap<*, *>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
