/*
 * Disposable value with an optional url and selected index, either possibly null.
 */
package app.stores2

import app.state.holder.Disposable

data class AdsCarouselStoresAllBanner(
    val url: String?,
    val selectedIndex: Int?,
) : Disposable
