/*
 * Holds a questions-and-answers title with its detail strings; analytics settings may be null.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class LandingQuestionsAnswersWidgetContentItem(val title:String,val details: ArrayList<String>,val analyticSettings: AnalyticSettings?):ContentItem
