/*
 * Request body wrapping a single OrderDto4 under the key order.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class PostRegisterPaymentRequestDto(
    val order: OrderDto4
)
