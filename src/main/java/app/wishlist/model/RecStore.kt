/*
 * Recommended store: the StoreItem fields plus a list of recommended products.
 */
package app.wishlist.model

data class RecStore(
    override val id: String,
    override val logoUrl: String?,
    override val name: String,
    override val category: String,
    override val isInWishlist: Boolean,
    val products: List<RecProduct>
) : StoreItem
