/*
 * Product card item whose serialization goes through LoanSerializer; fullPrice is the only
 * property with a default. The secondary constructor checks the seen bitmask first, so a missing
 * field raises a missing-field error before any null assertion can throw.
 */
package app.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The bits follow property order: fullPrice is index 6, which is bit 0x40, so all the other bits
 * together make 0xBF.
 */
@Serializable(with = LoanSerializer::class)
data class ProductItemDto(
    val id: String,
    val mediaDto: ProductItemMediaDto,
    val isInWishlist: Boolean,
    val name: String,
    val storeName: String,
    val actualPrice: String,
    val fullPrice: String? = null,
    val isAvailable: Boolean,
) {
    /** Called by LoanSerializer with the bits of the keys read; all but fullPrice (mask 0xBF) are required. */
    constructor(
        seen: Int, id: String?, mediaDto: ProductItemMediaDto?, isInWishlist: Boolean, name: String?, storeName: String?,
        actualPrice: String?, fullPrice: String?, isAvailable: Boolean
    ) : this(
        id.also { if (0xBF != (seen and 0xBF)) throwMissingFieldException(seen, 0xBF, LoanSerializer.descriptor) }!!,
        mediaDto!!, isInWishlist, name!!, storeName!!, actualPrice!!,
        if (seen and 0x40 == 0) null else fullPrice,
        isAvailable
    )
}
