/*
 * Store fields shared by Store and RecStore.
 */
package app.wishlist.model

sealed interface StoreItem {
    val isInWishlist: Boolean
    val category: String
    val id: String
    val logoUrl: String?
    val name: String
}
