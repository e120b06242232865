/*
 * Screen event wrapping one ProductSnippetState, equal when the wrapped states are equal.
 */
package app.mainscreen

import product.snippet.ProductSnippetState

data class RecomProductItemClicked(val productState: ProductSnippetState) : ScreenEvent
