/*
 * Pairs a background URL with DescriptionTitle entries, plus nullable analytics settings.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class LandingDescriptionLandingWidgetContentItem(val backgroundUrl:String,val titles: List<DescriptionTitle>,val analyticSettings: AnalyticSettings?):ContentItem
