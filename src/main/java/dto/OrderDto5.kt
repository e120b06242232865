/*
 * Holds an order's id, source and redirect URLs, read through OrderDtoSerializer4 with a bitmask
 * of seen fields; the secondary constructor throws when any of the first four is absent and keeps
 * failScoringUrl only when bit 0x10 is set.
 */
package dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * With seen = 0x0F, failScoringUrl becomes null; with seen = 0x07, failUrl is missing and
 * deserialization throws.
 */
@Serializable(with = OrderDtoSerializer4::class)
data class OrderDto5(
    val orderId: Long,
    val sourceId: String,
    val successUrl: String,
    val failUrl: String,
    val failScoringUrl: String? = null
) {
    /** Called by OrderDtoSerializer4; orderId, sourceId, successUrl and failUrl (mask 0xF) must be set. */
    constructor(seen: Int, orderId: Long, sourceId: String?, successUrl: String?, failUrl: String?, failScoringUrl: String?) : this(
        orderId.also { if (0xF != (seen and 0xF)) throwMissingFieldException(seen, 0xF, OrderDtoSerializer4.descriptor) },
        sourceId!!,
        successUrl!!,
        failUrl!!,
        if (seen and 0x10 == 0) null else failScoringUrl
    )
}
