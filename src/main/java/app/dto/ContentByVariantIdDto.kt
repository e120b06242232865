/*
 * Declares the per-variant media list and a price type that ReviewSerializer builds through a
 * mask-checking secondary constructor.
 */
package app.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class ContentByVariantIdDto(
    val media: List<MediaDto2>,
)

/**
 * The secondary constructor checks the mask before asserting fullPrice non-null. A cleared bit
 * forces its field to null, so with seen 0x9 both discountPrice and percentDiscount become null
 * whatever was passed.
 */
@Serializable(with = ReviewSerializer::class)
data class ContentByVariantIdPriceDto(
    val fullPrice: String,
    val discountPrice: String? = null,
    val percentDiscount: String? = null,
    val isAvailable: Boolean,
) {
    /** Called by ReviewSerializer; fullPrice and isAvailable (mask 0x9) must be present, the rest take their defaults. */
    constructor(seen: Int, fullPrice: String?, discountPrice: String?, percentDiscount: String?, isAvailable: Boolean) : this(
        fullPrice.also { if (0x9 != (seen and 0x9)) throwMissingFieldException(seen, 0x9, ReviewSerializer.descriptor) }!!,
        if (seen and 0x2 == 0) null else discountPrice,
        if (seen and 0x4 == 0) null else percentDiscount,
        isAvailable
    )
}
