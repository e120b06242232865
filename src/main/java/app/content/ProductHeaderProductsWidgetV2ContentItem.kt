package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

/**
 * Map is untyped, so keys and values must be cast by readers.
 */
data class ProductHeaderProductsWidgetV2ContentItem(
    val isHeader: Boolean,
    val contentByVariantId: Map<*, *>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
