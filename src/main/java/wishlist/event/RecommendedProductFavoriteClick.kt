/*
 * Wishlist event for a favorite tap on a recommended product, with its wishlist flag.
 */
package wishlist.event

import product.snippet.ProductSnippetState

data class RecommendedProductFavoriteClick(
    val isInWishlist: Boolean,
    val state: ProductSnippetState,
) : WishlistEvent
