/*
 * Holds a product's name, store id, store name and availability flag; analytics settings are
 * optional.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductBasicProductsWidgetContentItem(val isAvailable: Boolean, val storeId: String,val storeName:String, val name: String, val analyticSettings: AnalyticSettings?):ContentItem
