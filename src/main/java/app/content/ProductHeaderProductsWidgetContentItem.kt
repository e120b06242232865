/*
 * Header content as a ContentItem: header and favorite flags, a description and optional analytic
 * settings.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductHeaderProductsWidgetContentItem(
    val isHeader: Boolean,
    val isFavorite: Boolean,
    val description: String,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
