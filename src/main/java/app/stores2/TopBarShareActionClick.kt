/*
 * Disposable click value carrying the store name, which alone decides equality.
 */
package app.stores2

import app.state.holder.Disposable

data class TopBarShareActionClick(
    val storeName: String,
) : Disposable
