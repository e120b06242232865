/*
 * Content for a store carousel widget, made of an optional title and the stores it lists.
 */
package app.widget.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class CarouselStoresWidgetContentItem(
    val title: String?,
    val stores: List<Store>,
    val analyticSettings: AnalyticSettings?
) : ContentItem
