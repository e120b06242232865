/*
 * Disposable click value carrying one required, non-null url string.
 */
package app.stores2

import app.state.holder.Disposable

data class ButtonStoresWidgetClick(
    val url: String,
) : Disposable
