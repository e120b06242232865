/*
 * Screen event holding a store id and a nullable title, compared by value.
 */
package app.mainscreen

data class BrandZoneShopItemClicked(val storeId: String, val title: String?) : ScreenEvent
