/*
 * Carries a title, subtitle and logo URL as a ContentItem, with optional analytics.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductValvotraProductsWidgetContentItem(
    val title: String,
    val subtitle: String,
    val urlLogo: String,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
