package app.widget.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

/**
 * Valvotra is a name as it stands; analyticSettings may be null, so analytics code must handle its
 * absence.
 */
data class BannerValvotraOrdersWidgetContentItem(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val analyticSettings: AnalyticSettings?
) : ContentItem
