/*
 * Wishlist event for a tap on a recommended store, giving its id and name.
 */
package wishlist.event

data class RecommendedStoreItemClicked(
    val id: String,
    val name: String
) : WishlistEvent
