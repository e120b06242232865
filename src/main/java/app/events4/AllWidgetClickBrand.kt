package app.events4

import app.content.ProductBrandProductsWidgetContentItem

/**
 * Action: User clicked `All products of brand` button in products widget of group `BRAND`
 */
data class AllWidgetClickBrand(
    val brand: ProductBrandProductsWidgetContentItem,
) : ProductEvent {
    /**
     * The Brand suffix is left out, so it shares one log name with the shop and seller variants.
     */
    override fun toString() = "AllWidgetClick(brand=$brand)"
}
