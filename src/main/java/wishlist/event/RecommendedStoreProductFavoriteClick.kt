/*
 * Wishlist event for a favorite tap on a recommended store's product, with its flag.
 */
package wishlist.event

import product.snippet.ProductSnippetState

data class RecommendedStoreProductFavoriteClick(
    val isInWishlist: Boolean,
    val state: ProductSnippetState,
) : WishlistEvent
