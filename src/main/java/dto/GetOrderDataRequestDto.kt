package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * order has no default, so decoding fails when the "order" key is absent.
 */
@Serializable
public data class GetOrderDataRequestDto(
    @SerialName("order")
    val order: OrderGuidDto
)
