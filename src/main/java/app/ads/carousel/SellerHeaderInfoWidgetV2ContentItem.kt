package app.ads.carousel

import widgetcontent.AnalyticSettings
import widgetcontent.ContentItem

/**
 * Seller name block; a null subtitle means there is no second line.
 */
data class SellerHeaderInfoWidgetV2ContentItem(
    val isHeader: Boolean,
    val name: String,
    val subtitle: String?,
    val isFavorite: Boolean,
    override val analyticSettings: AnalyticSettings?
) : ContentItem
