package app.events4

import app.content.ProductShopProductsWidgetContentItem

/**
 * Action: User clicked favorites icon in products widget of group `SHOP`
 * @param shop opened shop widget
 */
data class FavoriteIconClickShop(
    val shop: ProductShopProductsWidgetContentItem,
) : ClickEvent {
    /**
     * The Shop suffix is left out, so the favorite clicks for all three groups share one log name.
     */
    override fun toString() = "FavoriteIconClick(shop=$shop)"
}
