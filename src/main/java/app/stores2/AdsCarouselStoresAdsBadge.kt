/*
 * Disposable value carrying the bottom sheet title and text strings.
 */
package app.stores2

import app.state.holder.Disposable

data class AdsCarouselStoresAdsBadge(
    val bottomSheetTitle: String,
    val bottomSheetText: String,
) : Disposable
