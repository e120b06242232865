/*
 * Page of wishlist stores with a nullable cursor for the next page.
 */
package app.wishlist.model

data class PageWishlistStoresResponse(
    val contentItem: WishlistWidgetContentItem,
    val nextCursor: String?
)
