package app.wishlist.model

import app.content.AnalyticSettings
import app.content.ContentItem

/**
 * Content item for the sign-in widget; analytics settings may be absent.
 */
data class AuthCommonWidgetContentItem(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val analyticSettings: AnalyticSettings?
) : ContentItem
