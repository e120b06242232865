/*
 * Page of wishlist products with optional filters and a nullable cursor for the next page.
 */
package app.wishlist.model

data class PageWishlistProductsResponse(
    val contentItem: WishlistWidgetContentItem,
    val filters: Filters?,
    val nextCursor: String?
)
