/*
 * Identifier holding a recommended store carousel product's snippet state, built from its favorite
 * callback.
 */
package productcard.params

import product.snippet.ProductSnippetState

data class RecommendedStoreProductFavoriteClicked(
    val state: ProductSnippetState,
) : Identifier
