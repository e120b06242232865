/*
 * Request body pairing one required order with an optional screen and an optional list of options,
 * each item read through OptionRequestDtoSerializer.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class PostPaymentScheduleAllRequestDto(
    val order: OrderRequestDto,
    val option: List<@Serializable(with = OptionRequestDtoSerializer::class) OptionRequestDto>? = null,
    val screen: String? = null
)
