/*
 * Carries a landing back-button's text; its analytics settings may be null.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class LandingButtonBackWidgetContentItem(val text:String,val analyticSettings: AnalyticSettings?):ContentItem
