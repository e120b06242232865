/*
 * Wishlist event for a tap on a wishlisted store, giving its id and name.
 */
package wishlist.event

data class WishStoreItemClicked(
    val id: String,
    val name: String
) : WishlistEvent
