/*
 * Pairs a required payment with an optional order, which decodes through
 * GetPaymentQuickStatusOrderDtoSerializer and is null when absent.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentStatusResponse(
    val payment: PaymentDto,
    @Serializable(GetPaymentQuickStatusOrderDtoSerializer::class)
    val order: OrderDto2? = null

) {
    override fun toString(): String = "GetPaymentQuickStatusResponse(payment=$payment, order=$order)"
}
