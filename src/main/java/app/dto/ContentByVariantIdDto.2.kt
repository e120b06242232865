package app.dto

import kotlinx.serialization.Serializable

/**
 * Prices stay strings here; only fullPrice and isAvailable must be present when decoding.
 */
@Serializable
data class ContentByVariantIdDto(
    val fullPrice: String,
    val discountPrice: String? = null,
    val percentDiscount: String? = null,
    val isAvailable: Boolean,
)
