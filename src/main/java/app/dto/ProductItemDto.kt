package app.dto

import kotlinx.serialization.Serializable

/**
 * Plugin-generated serializer; only fullPrice may be absent from input.
 */
@Serializable
data class ProductItemDto(
    val id: String,
    val mediaDto: ProductItemMediaDto,
    val isInWishlist: Boolean,
    val name: String,
    val storeName: String,
    val actualPrice: String,
    val fullPrice: String? = null,
    val isAvailable: Boolean,
)
