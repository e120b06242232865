package app.events4

import app.content.ProductBrandProductsWidgetContentItem

/**
 * Action: User clicked favorites icon in products widget of group `BRAND`
 * @param brand opened brand widget
 */
data class FavoriteIconClickBrand(
    val brand: ProductBrandProductsWidgetContentItem,
) : ProductEvent {
    /**
     * The Brand suffix is left out, to match the shop and seller favorite events.
     */
    override fun toString() = "FavoriteIconClick(brand=$brand)"
}
