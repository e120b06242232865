/*
 * Holds an untyped media list as a ContentItem, with optional analytic settings.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductMediaProductsWidgetContentItem(
    val media: List<*>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
