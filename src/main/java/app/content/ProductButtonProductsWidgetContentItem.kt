/*
 * Holds button text, an item URL and a footer flag; analytics settings are optional.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductButtonProductsWidgetContentItem(val text:String,val itemUrl:String,val isFooter: Boolean,val analyticSettings: AnalyticSettings?):ContentItem
