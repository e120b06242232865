package dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The order field is decoded directly as OrderDto5.
 */
@Serializable
data class GetOrderDataResponseDto(
    val order: OrderDto5,
) {
    /** Called by GetOrderDataResponseDtoSerializer; order (bit 0) is required. */
    constructor(seen: Int, order: OrderDto5?) : this(
        order.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, GetOrderDataResponseDtoSerializer.descriptor) }!!
    )
}

