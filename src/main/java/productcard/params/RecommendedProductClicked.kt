/*
 * Identifier holding a recommended product's snippet state, built by the wishlist widget mapper.
 */
package productcard.params

import product.snippet.ProductSnippetState

data class RecommendedProductClicked(
    val state: ProductSnippetState,
) : Identifier
