package dto

import kotlinx.serialization.Serializable

/**
 * Only order is required; option and screen may be absent when decoding.
 */
@Serializable
data class PostPaymentScheduleAllRequestDto(
    val order: OrderRequestDto,
    val option: List<OrderCardOptionBeta>? = null,
    val screen: String? = null
)
