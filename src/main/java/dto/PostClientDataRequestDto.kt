/*
 * Wraps one required OrderRequestDto. The mask constructor checks bit 0 before the !!, so an
 * absent order raises a missing-field error rather than a NullPointerException.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class PostClientDataRequestDto(val order: OrderRequestDto) {
    /** Called by PostClientDataRequestDtoSerializer; order (bit 0) is required. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, order: OrderRequestDto?) : this(
        order.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, PostClientDataRequestDtoSerializer.descriptor) }!!
    )
}

