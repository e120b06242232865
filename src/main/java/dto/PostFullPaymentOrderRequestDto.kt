package dto

import kotlinx.serialization.Serializable

/**
 * Both fields are required, and decoding fails if either key is absent.
 */
@Serializable
data class PostFullPaymentOrderRequestDto(
    val order: OrderRequestDto,
    val paymentInfo: PaymentMethodDto
) {
}
