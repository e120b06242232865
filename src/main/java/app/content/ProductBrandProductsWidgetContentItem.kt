/*
 * Holds a brand's id, logo URL, name, subtitle and wishlist flag; analytics settings are optional.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductBrandProductsWidgetContentItem(val id:String,val logoUrl:String,val name:String,val subtitle:String,val isInWishlist:Boolean,val analyticSettings:AnalyticSettings?):ContentItem
