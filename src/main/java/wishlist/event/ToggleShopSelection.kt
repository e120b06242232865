/*
 * Wishlist event carrying a single shop id for the shop selection toggle.
 */
package wishlist.event

data class ToggleShopSelection(
    val shopId: String,
) : WishlistEvent
