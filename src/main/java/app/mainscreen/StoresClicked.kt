/*
 * Screen event carrying only a non-null store name string, compared by value.
 */
package app.mainscreen

data class StoresClicked(val storeName: String) : ScreenEvent
