/*
 * Banner action input with a product's snippet state and its requested favorite value.
 */
package storecontent

import product.snippet.ProductSnippetState

data class ProductFavoriteClicked(
    val newIsFavorite: Boolean,
    val product: ProductSnippetState,
) : BannerActionInput
