/*
 * Product entry with media, string prices and availability flags; fullPrice and badge may be null.
 */
package app.content

data class ProductV2Item(
    val id: String,
    val media: Media,
    val isInWishlist: Boolean,
    val name: String,
    val subtitle: String,
    val actualPrice: String,
    val fullPrice: String?,
    val isAvailable: Boolean,
    val badge: Badge?,
)
