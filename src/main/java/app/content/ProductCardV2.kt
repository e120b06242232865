/*
 * Groups an optional toolbar item, a list of content items and an optional footer item.
 */
package app.content

import app.widget.ContentItem

data class ProductCardV2(
    val toolbarItem: ProductHeaderProductsWidgetV2ContentItem?,
    val contentItems: List<ContentItem>,
    val footerItem: ProductButtonProductsWidgetContentItem?,
)
