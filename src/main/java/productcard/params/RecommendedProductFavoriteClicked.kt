/*
 * Identifier holding a recommended product's snippet state, built from the wishlist mapper's
 * favorite callback.
 */
package productcard.params

import product.snippet.ProductSnippetState

data class RecommendedProductFavoriteClicked(
    val state: ProductSnippetState,
) : Identifier
