/*
 * Wraps a snippet state as a Disposable payload, with a shorter toString label.
 */
package product.snippet

import app.state.holder.Disposable

data class FavoriteIconState(
    val state: ProductSnippetState
) : Disposable {
    override fun toString(): String = "FavoriteIcon(state=$state)"
}
