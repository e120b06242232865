/*
 * Product card action carrying the new favorite flag and its seller item.
 */
package events2

import app.content.ProductSellerProductsWidgetContentItem

data class SellerFavoriteIconClick(val newIsFavorite: Boolean, val seller: ProductSellerProductsWidgetContentItem): ProductCardAction
