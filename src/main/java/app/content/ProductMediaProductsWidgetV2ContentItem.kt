package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

/**
 * The media of each variant, by variant id.
 */
data class ProductMediaProductsWidgetV2ContentItem(
    val contentByVariantId: Map<String, ProductV2Media>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
