/*
 * Product card action with a brand item and its requested favourite flag.
 */
package events2

import app.content.ProductBrandProductsWidgetContentItem

data class BrandFavoriteIconClick(
    val newIsFavorite: Boolean,
    val brand: ProductBrandProductsWidgetContentItem
) : ProductCardAction
