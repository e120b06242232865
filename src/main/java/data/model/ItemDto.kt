/*
 * Holds a required id and title. The serializer constructor throws the missing-field error unless
 * both bits of mask 3 (values 1 and 2) are set in seen.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = OrderItemDtoSerializer::class)
public data class ItemDto(val id: String, val title: String) {
    /** Called by OrderItemDtoSerializer; both bits (mask 3) must be set. */
    constructor(seen: Int, id: String?, title: String?) : this(
        id.also { if (3 != (seen and 3)) throwMissingFieldException(seen, 3, OrderItemDtoSerializer.descriptor) }!!,
        title!!
    )
}
