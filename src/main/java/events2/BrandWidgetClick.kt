/*
 * Product card action carrying the brand widget item that was clicked.
 */
package events2

import app.content.ProductBrandProductsWidgetContentItem

data class BrandWidgetClick(val brand: ProductBrandProductsWidgetContentItem) : ProductCardAction
