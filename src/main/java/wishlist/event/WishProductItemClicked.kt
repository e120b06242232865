/*
 * Wishlist event for a tap on a wishlisted product, holding its snippet state.
 */
package wishlist.event

import product.snippet.ProductSnippetState

data class WishProductItemClicked(val state: ProductSnippetState) : WishlistEvent
