/*
 * Wraps one order identifier, written under the key redirectGuid by its serializer.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = OrderRequestDtoSerializer::class)
data class OrderRequestDto(
    val orderGuid: String,
)
