/*
 * Content item carrying a list of recommended products plus optional analytics settings.
 */
package app.recommendation

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class RecomProductsContentItem(
    val recommendedProducts: List<RecommendedProduct>,
    val analyticSettings: AnalyticSettings? = null,
) : ContentItem
