/*
 * Groups a store's optional header info item, its ordered list of content items and an optional
 * footer button item into one value.
 */
package app.garlevik

import app.widget.ContentItem
import app.widget.content2.StoreButtonStoresWidgetContentItem
import app.widget.content2.StoreHeaderInfoStoresWidgetContentItem

data class Store(
    val toolbarItem: StoreHeaderInfoStoresWidgetContentItem?,
    val contentItems: ArrayList<ContentItem>,
    val footerItem: StoreButtonStoresWidgetContentItem?
)
