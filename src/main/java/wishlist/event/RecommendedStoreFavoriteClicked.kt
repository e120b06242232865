/*
 * Wishlist event for a favorite tap on a recommended store, with its id and name.
 */
package wishlist.event

data class RecommendedStoreFavoriteClicked(
    val isInWishlist: Boolean,
    val storeId: String,
    val storeName: String,
) : WishlistEvent
