/*
 * Wishlist store holding just the fields that StoreItem requires.
 */
package app.wishlist.model

data class Store(
    override val id: String,
    override val logoUrl: String?,
    override val name: String,
    override val category: String,
    override val isInWishlist: Boolean
) : StoreItem
