package promo.widget

import widgets.AnalyticSettings
import widgets.ContentItem

/**
 * The carousel order follows the order of the promos list.
 */
data class CarouselPromotionWidgetContentItem(
    val title: String,
    val promos: List<Promo>,
    val analyticSettings: AnalyticSettings?
) : ContentItem
