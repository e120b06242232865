/*
 * Recommended product with the same fields as Product, but a separate ProductItem type that
 * callers can tell apart.
 */
package app.wishlist.model

data class RecProduct(
    override val id: String,
    override val media: Media,
    override val isInWishlist: Boolean,
    override val name: String,
    override val storeName: String,
    override val actualPrice: String,
    override val fullPrice: String?,
    override val isAvailable: Boolean
) : ProductItem
