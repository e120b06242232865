/*
 * Describes one store button as an immutable ContentItem; every field but analyticSettings is
 * required and non-null.
 */
package app.widget.content2

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class StoreButtonStoresWidgetContentItem(
    val title: String,
    val isFooter: Boolean,
    val storeId: String,
    val buttonUrl: String,
    val analyticSettings: AnalyticSettings?
) : ContentItem
