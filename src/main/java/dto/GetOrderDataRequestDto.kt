/*
 * Request wrapper holding one required order; its mask constructor, used when decoding, throws a
 * missing-field error unless bit 0x1 is set, then unwraps the nullable order.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
public data class GetOrderDataRequestDto(
    @SerialName("order")
    val order: OrderGuidDto
) {
    /** Called by GetOrderDataRequestDtoSerializer; order (bit 1) must be present. */
    internal constructor(seen: Int, order: OrderGuidDto?) : this(
        order.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, GetOrderDataRequestDtoSerializer.descriptor) }!!
    )
}
