/*
 * Product card action carrying the seller item of the clicked widget.
 */
package events2

import app.content.ProductSellerProductsWidgetContentItem

data class SellerWidgetClick(val seller: ProductSellerProductsWidgetContentItem): ProductCardAction
