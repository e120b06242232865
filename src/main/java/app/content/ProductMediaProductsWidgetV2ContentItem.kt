package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

/**
 * Per-variant media keyed by an untyped map; lookups need casting.
 */
data class ProductMediaProductsWidgetV2ContentItem(
    val contentByVariantId: Map<*, *>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
