package app.recommendation

import app.content.AnalyticSettings
import app.content.ContentItem

/**
 * Groups recommended products into one content item; analytics settings are optional.
 */
data class RecomProductsContentItem(
    val recommendedProducts: List<RecommendedProduct>,
    override val analyticSettings: AnalyticSettings? = null,
) : ContentItem
