package app.events4

import app.content.ProductSellerProductsWidgetContentItem

/**
 * Action: User clicked favorites icon in products widget of group `SELLER`
 * @param seller opened seller widget
 */
data class FavoriteIconClickSeller(
    val seller: ProductSellerProductsWidgetContentItem,
) : ProductEvent {
    /**
     * The Seller suffix is left out, to match the shop and brand favorite events.
     */
    override fun toString() = "FavoriteIconClick(seller=$seller)"
}
