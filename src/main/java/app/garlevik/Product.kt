/*
 * Describes one listed product with its media and wishlist flag; fullPrice may be null while
 * actualPrice is always present.
 */
package app.garlevik

data class Product(
    val id: String,
    val media: Media,
    val isInWishlist: Boolean,
    val name: String,
    val storeName: String,
    val actualPrice: String,
    val fullPrice: String?
)
