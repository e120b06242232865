package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serialized with one required "id" element, which has no default.
 */
@Serializable
class IdDto(val id: String) {
    /** Called by PurchaseOptionPaymentSerializer; id (bit 1) must be present. */
    constructor(seen: Int, id: String?) : this(
        id.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, PurchaseOptionPaymentSerializer.descriptor) }!!
    )
}
