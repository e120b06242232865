/*
 * UI event with a recommended product snippet and its requested favourite flag.
 */
package events2

import product.snippet.ProductSnippetState

data class RecomProductFavoriteClicked(
    val newIsFavorite: Boolean,
    val product: ProductSnippetState
) : UiEvent
