/*
 * Event value carrying only a store name, with no store id.
 */
package app.events5

import app.state.holder.Disposable

data class StoresWidgetClickedForAll(
    val storeName: String,
) : Disposable
