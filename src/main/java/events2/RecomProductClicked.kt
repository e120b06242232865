/*
 * UI event carrying the snippet state of the clicked recommended product.
 */
package events2

import product.snippet.ProductSnippetState

data class RecomProductClicked(val product: ProductSnippetState) : UiEvent
