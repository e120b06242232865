/*
 * Store item payload holding only an optional, possibly null, selected index.
 */
package app.stores2

import content.StoreItemPayload

data class AdsCarouselStoresPayload(
    val selectedIndex: Int?,
) : StoreItemPayload
