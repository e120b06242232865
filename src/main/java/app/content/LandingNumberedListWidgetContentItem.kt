/*
 * Holds a numbered list's title and its info strings; analytics settings may be null.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class LandingNumberedListWidgetContentItem(val title:String,val info: ArrayList<String>,val analyticSettings: AnalyticSettings?):ContentItem
