/*
 * Price ContentItem where prices are strings, and discount, percentage and analytics may be null.
 */
package app.content

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ProductPriceProductsWidgetContentItem(
    val isAvailable: Boolean,
    val fullPrice: String,
    val discountPrice: String?,
    val percentDiscount: String?,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
