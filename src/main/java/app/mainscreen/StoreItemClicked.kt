/*
 * Screen event carrying an id and a store name, both non-null strings.
 */
package app.mainscreen

data class StoreItemClicked(val id: String, val storeName: String) : ScreenEvent
