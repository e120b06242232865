/*
 * Wishlist product implementing ProductItem; as a data class it never equals a RecProduct that
 * holds identical fields.
 */
package app.wishlist.model

data class Product(
    override val id: String,
    override val media: Media,
    override val isInWishlist: Boolean,
    override val name: String,
    override val storeName: String,
    override val actualPrice: String,
    override val fullPrice: String?,
    override val isAvailable: Boolean
) : ProductItem
