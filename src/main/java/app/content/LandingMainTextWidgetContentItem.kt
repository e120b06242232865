/*
 * Carries the main text title of a landing widget; analytics settings may be null.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class LandingMainTextWidgetContentItem(val title:String,val analyticSettings: AnalyticSettings?):ContentItem
