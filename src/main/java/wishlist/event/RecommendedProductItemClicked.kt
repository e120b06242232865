/*
 * Wishlist event for a tap on a recommended product, holding its snippet state.
 */
package wishlist.event

import product.snippet.ProductSnippetState

data class RecommendedProductItemClicked(val state: ProductSnippetState) : WishlistEvent
