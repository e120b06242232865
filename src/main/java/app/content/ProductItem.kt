/*
 * One product with its media, store, prices and availability; fullPrice may be absent.
 */
package app.content

data class ProductItem(
    val id: String,
    val media: Media,
    val isInWishlist: Boolean,
    val name: String,
    val storeName: String,
    val actualPrice: String,
    val fullPrice: String?,
    val isAvailable: Boolean,
)
