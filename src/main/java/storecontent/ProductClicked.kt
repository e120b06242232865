/*
 * Banner action input carrying the snippet state of the clicked product.
 */
package storecontent

import product.snippet.ProductSnippetState

data class ProductClicked(
    val product: ProductSnippetState,
) : BannerActionInput
