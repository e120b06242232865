/*
 * Describes one recommended product: its image, name, store, prices, wishlist flag and
 * availability.
 */
package app.recommendation

data class RecommendedProduct(
    val id: String,
    val media: Media,
    val isInWishlist: Boolean,
    val name: String,
    val storeName: String,
    val actualPrice: String,
    val fullPrice: String? = null,
    val isAvailable: Boolean,
)
