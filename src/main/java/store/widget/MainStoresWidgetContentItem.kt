/*
 * Widget content item holding a title, its stores and optional analytics settings.
 */
package store.widget

import app.widget.ContentItem
import app.widget.AnalyticSettings

data class MainStoresWidgetContentItem(
    val title: String,
    val stores: List<StoreItem>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
