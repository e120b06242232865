/*
 * Product list item with id, media, wishlist flag, names, prices, availability and optional badge,
 * serialized by ProviderSerializer. The secondary constructor takes a bitmask of the keys read.
 * Its also block on id tests mask 0xBF before any !! runs, so a missing required key raises the
 * missing-field exception rather than a NullPointerException. fullPrice becomes null when bit 0x40
 * is clear, and badge when bit 0x100 is clear; for example, seen 0xBF yields null for both.
 */
package app.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ProviderSerializer::class)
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
    /** Called by ProviderSerializer with the bits of the keys read; all but fullPrice and badge (mask 0xBF) are required. */
    constructor(
        seen: Int, id: String?, mediaDto: ProductV2ItemMediaDto?, isInWishlist: Boolean, name: String?, subtitle: String?,
        actualPrice: String?, fullPrice: String?, isAvailable: Boolean, badge: BadgeDto?
    ) : this(
        id.also { if (0xBF != (seen and 0xBF)) throwMissingFieldException(seen, 0xBF, ProviderSerializer.descriptor) }!!,
        mediaDto!!, isInWishlist, name!!, subtitle!!, actualPrice!!,
        if (seen and 0x40 == 0) null else fullPrice,
        isAvailable,
        if (seen and 0x100 == 0) null else badge
    )

    companion object
}
