/*
 * UI event with a shop widget item and its requested favourite flag.
 */
package events2

import app.content.ProductShopProductsWidgetContentItem

data class ShopFavoriteIconClick(
    val newIsFavorite: Boolean,
    val shop: ProductShopProductsWidgetContentItem
) : UiEvent
