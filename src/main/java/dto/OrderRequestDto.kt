package dto

import kotlinx.serialization.Serializable

/**
 * On the wire, orderGuid appears under the key "redirectGuid" (see the serializer's descriptor).
 */
@Serializable(with = OrderRequestDtoSerializer::class)
internal data class OrderRequestDto(
    val orderGuid: String,
)
