/*
 * Pairs a variant name with its availability flag, serialized by BasketSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = BasketSerializer::class)
data class ProductVariantContentDto(
    val name: String,
    val isAvailable: Boolean,
)
