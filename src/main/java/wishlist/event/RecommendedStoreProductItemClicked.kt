/*
 * Wishlist event for a tap on a recommended store's product, holding its snippet state.
 */
package wishlist.event

import product.snippet.ProductSnippetState

data class RecommendedStoreProductItemClicked(val state: ProductSnippetState) : WishlistEvent
