package wishlist.event

import product.snippet.ProductSnippetState

/**
 * Wishlist events
 */
data class WishProductFavoriteClick(
    val isInWishlist: Boolean,
    val state: ProductSnippetState,
) : WishlistEvent
