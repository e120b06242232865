/*
 * Pairs an order with its payment info as one request body.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = PostFullPaymentOrderRequestDtoSerializer::class)
data class PostFullPaymentOrderRequestDto(
    val order: OrderRequestDto,
    val paymentInfo: PaymentMethodDto
) {
}
