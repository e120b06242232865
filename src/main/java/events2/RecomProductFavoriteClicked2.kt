/*
 * Product card action that pairs a requested favorite flag with the recommended product snippet it
 * applies to; its toString is hand-written.
 */
package events2

import app.badges.ProductV2SnippetState

data class RecomProductFavoriteClicked2(val newIsFavorite: Boolean, val product: ProductV2SnippetState): ProductCardAction {
    override fun toString(): String =
        "RecomProductFavoriteClicked(newIsFavorite=$newIsFavorite, product=$product)"
}
