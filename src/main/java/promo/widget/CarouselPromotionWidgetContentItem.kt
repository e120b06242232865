/*
 * Content item that pairs a title with a list of Promo entries and optional analytic settings.
 */
package promo.widget

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class CarouselPromotionWidgetContentItem(
    val title: String,
    val promos: List<Promo>,
    val analyticSettings: AnalyticSettings?
) : ContentItem
