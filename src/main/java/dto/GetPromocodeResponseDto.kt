/*
 * Carries one promocode id, encoded and decoded through GetPromocodeResponseDtoSerializer.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = GetPromocodeResponseDtoSerializer::class)
data class GetPromocodeResponseDto(
    val promocodeId: String
)
