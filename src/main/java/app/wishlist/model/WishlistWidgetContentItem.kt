/*
 * Widget content holding the products and stores tabs plus optional analytics, usable as a
 * ContentItem.
 */
package app.wishlist.model

import app.widget.AnalyticSettings
import app.widget.ContentItem

data class WishlistWidgetContentItem(
    val productsTab: ProductsTabItem,
    val storesTab: StoresTabItem,
    val analyticSettings: AnalyticSettings?
) : ContentItem
