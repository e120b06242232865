package app.ads.carousel

import app.widget.AnalyticSettings
import app.widget.ContentItem

/**
 * Content item for a seller header: header flag, name, optional subtitle, favorite flag and
 * optional analytics settings.
 */
data class SellerHeaderInfoWidgetV2ContentItem(
    val isHeader: Boolean,
    val name: String,
    val subtitle: String?,
    val isFavorite: Boolean,
    val analyticSettings: AnalyticSettings?
) : ContentItem
