/*
 * Product card action carrying the clicked recommended product's snippet state.
 */
package events2

import app.badges.ProductV2SnippetState

data class RecomProductClicked2(val product: ProductV2SnippetState): ProductCardAction {
    override fun toString(): String = "RecomProductClicked(product=$product)"
}
