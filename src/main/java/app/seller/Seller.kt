/*
 * Pairs an optional toolbar header item with a mutable list of content items.
 */
package app.seller

import app.ads.carousel.SellerHeaderInfoWidgetV2ContentItem
import app.widget.ContentItem

data class Seller(
    val toolbarItem: SellerHeaderInfoWidgetV2ContentItem?,
    val contentItems: ArrayList<ContentItem>,
)
