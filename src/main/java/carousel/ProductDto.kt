/*
 * Serializable product entry with media, wishlist flag and prices kept as strings; only fullPrice
 * may be absent, and then it decodes to null.
 */
package carousel

import kotlinx.serialization.Serializable

@Serializable
data class ProductDto(
    val id: String,
    val media: MediaDto,
    val isInWishlist: Boolean,
    val name: String,
    val storeName: String,
    val actualPrice: String,
    val fullPrice: String? = null
)
