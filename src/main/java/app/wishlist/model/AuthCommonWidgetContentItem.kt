/*
 * Widget content item holding a title, a subtitle and button text, with optional analytics
 * settings.
 */
package app.wishlist.model

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class AuthCommonWidgetContentItem(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val analyticSettings: AnalyticSettings?
) : ContentItem
