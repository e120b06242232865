package app.events4

import app.content.ProductShopProductsWidgetContentItem

/**
 * Action: User clicked `All products of shop` button in products widget of group `SHOP`
 */
data class AllWidgetClickShop(
    val shop: ProductShopProductsWidgetContentItem,
) : ClickEvent {
    /**
     * The Shop suffix is left out, so shop, brand and seller "all" clicks log under one name.
     */
    override fun toString() = "AllWidgetClick(shop=$shop)"
}
