/*
 * Wraps a snippet state as a Disposable payload; buildDefault passes it for item clicks.
 */
package product.snippet

import app.state.holder.Disposable

data class ProductState(
    val state: ProductSnippetState
) : Disposable {
    override fun toString(): String = "Product(state=$state)"
}
