package store.widget

import promo.widget.ContentItem
import promo.widget.AnalyticSettings

/**
 * Widget content holding a titled list of stores; analytics settings may be absent.
 */
data class MainStoresWidgetContentItem(
    val title: String,
    val stores: List<StoreItem>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
