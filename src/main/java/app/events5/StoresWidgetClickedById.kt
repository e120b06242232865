/*
 * Event value naming one store by both id and name.
 */
package app.events5

import app.state.holder.Disposable

data class StoresWidgetClickedById(
    val storeId: String,
    val storeName: String,
) : Disposable
