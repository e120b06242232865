/*
 * Pairs a title with an untyped LinkedHashMap, whose keys and values callers must cast.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductInformationProductsWidgetV2ContentItem(
    val title: String,
    val contentByVariantId: LinkedHashMap<*, *>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
