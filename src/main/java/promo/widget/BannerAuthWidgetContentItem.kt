/*
 * Content item for an auth banner widget, with display texts, an image URL and optional analytic
 * settings.
 */
package promo.widget

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class BannerAuthWidgetContentItem(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val analyticSettings: AnalyticSettings?
) : ContentItem
