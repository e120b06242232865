/*
 * Immutable content item holding a brand's id, title, description and optional analytic settings
 * for a widget.
 */
package app.brand2

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class BrandInformationBrandWidgetContentItem(
    val brandId: String,
    val title: String,
    val brandDescription: String,
    val analyticSettings: AnalyticSettings?
) : ContentItem
