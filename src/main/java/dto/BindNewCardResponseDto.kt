/*
 * Carries one required url string, encoded and decoded by BindNewCardResponseDtoSerializer.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = BindNewCardResponseDtoSerializer::class)
internal data class BindNewCardResponseDto(
    val url: String
)
