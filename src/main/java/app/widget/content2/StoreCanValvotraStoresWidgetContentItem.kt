/*
 * Holds a title, subtitle and image URL as a ContentItem; only analyticSettings is nullable.
 */
package app.widget.content2

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class StoreCanValvotraStoresWidgetContentItem(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
