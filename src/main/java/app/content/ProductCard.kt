/*
 * Splits a product card into an optional header, a list of content items and an optional footer
 * button.
 */
package app.content

import app.widget.ContentItem

data class ProductCard(
    val toolbarItem: ProductHeaderProductsWidgetContentItem?,
    val contentItems: List<ContentItem>,
    val footerItem: ProductButtonProductsWidgetContentItem?
) {

}
