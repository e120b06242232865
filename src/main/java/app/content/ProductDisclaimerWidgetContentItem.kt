/*
 * Carries disclaimer text as a ContentItem, with optional analytic settings.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductDisclaimerWidgetContentItem(
    val text: String,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
