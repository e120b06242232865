/*
 * UI event carrying the shop widget item that was clicked.
 */
package events2

import app.content.ProductShopProductsWidgetContentItem

data class ShopWidgetClick(val shop: ProductShopProductsWidgetContentItem) : UiEvent
