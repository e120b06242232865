package app.dto

import kotlinx.serialization.Serializable

/**
 * Plugin-generated serializer; fullPrice and badge may be absent from input and then default to
 * null.
 */
@Serializable
data class ProductV2ItemDto(
    val id: String,
    val mediaDto: ProductV2ItemMediaDto,
    val isInWishlist: Boolean,
    val name: String,
    val subtitle: String,
    val actualPrice: String,
    val fullPrice: String? = null,
    val isAvailable: Boolean,
    val badge: BadgeDto? = null
) {
    companion object
}
