/*
 * Screen event carrying an id and a name, both non-null strings.
 */
package app.mainscreen

data class ShopItemClicked(val id: String, val name: String) : ScreenEvent
