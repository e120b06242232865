package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// For app.api.OrderApi.getOrders: the orders list as app/notifications/OrderRepository.kt
// (loadOrders) reads it, with only the fields it reads.
@Serializable
data class OrdersResponseDto(
    val orders: List<Item> = emptyList(),
) {
    @Serializable
    data class Item(
        val id: String,
        val name: String,
        @Contextual
        val createdAt: ZonedDateTime? = null,
        val isActive: Boolean,
        val payments: List<PaymentDate> = emptyList(),
        val partner: OrderPartnerDto,
        val totalAmount: Double,
        val remainingAmount: Double,
        val nextPaymentAmount: Double? = null,
        val isOverdue: Boolean = false,
        val statusText: String = "",
        val paymentsCount: Int = 0,
        val paidPaymentsCount: Int = 0,
        val canPayEarly: Boolean = false,
        val canChangeDate: Boolean = false,
        val hasDiscount: Boolean = false,
        val isArchived: Boolean = false,
        val isAutoPayment: Boolean? = null,
    )

    @Serializable
    data class PaymentDate(
        @Contextual
        val date: ZonedDateTime,
    )
}
