/*
 * Identifier holding the snippet state of a product inside a recommended store's carousel.
 */
package productcard.params

import product.snippet.ProductSnippetState

data class RecommendedStoreProductClicked(
    val state: ProductSnippetState,
) : Identifier
