package app.events4

import app.content.ProductSellerProductsWidgetContentItem

/**
 * Action: User clicked `All products of seller` button in products widget of group `SELLER`
 */
data class AllWidgetClickSeller(
    val seller: ProductSellerProductsWidgetContentItem,
) : ProductEvent {
    /**
     * The Seller suffix is left out, so it shares one log name with the shop and brand variants.
     */
    override fun toString() = "AllWidgetClick(seller=$seller)"
}
