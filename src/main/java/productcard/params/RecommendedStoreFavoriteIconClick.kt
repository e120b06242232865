/*
 * Identifier for a recommended store's favorite chip, carrying the wishlist flag to switch to.
 */
package productcard.params

data class RecommendedStoreFavoriteIconClick(
    val isInWishlist: Boolean,
    val storeId: String,
    val storeName: String,
) : Identifier
