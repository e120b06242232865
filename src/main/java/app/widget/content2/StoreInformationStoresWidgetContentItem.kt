/*
 * Holds a store id, title and description text as one immutable ContentItem value.
 */
package app.widget.content2

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class StoreInformationStoresWidgetContentItem(
    val storeId: String,
    val title: String,
    val storeDescription: String,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
