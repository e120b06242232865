package widget

import app.widget.ContentItem

/**
 * For the store screen's view model (`app.offer.ProductCardViewModel`): a store widget item; a page
 * that starts with one loads no further products on its own.
 */
interface StoreWidgetContentItem : ContentItem
