package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

/**
 * The header of each variant (its name and whether it is a favourite), by variant id.
 */
data class ProductHeaderProductsWidgetV2ContentItem(
    val isHeader: Boolean,
    val contentByVariantId: Map<String, ContentByVariantIdWishlistItem>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
