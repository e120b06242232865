/*
 * Wishlist event for a favorite tap on a wishlisted store, with its id and name.
 */
package wishlist.event

data class WishStoreFavoriteClicked(
    val isInWishlist: Boolean,
    val storeId: String,
    val storeName: String,
) : WishlistEvent
