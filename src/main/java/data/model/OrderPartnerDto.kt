package data.model

import kotlinx.serialization.Serializable

// For app/notifications/OrderRepository.kt: the partner of an order, in the order and in the list.
@Serializable
data class OrderPartnerDto(
    val name: String,
    val logoUrl: String? = null,
)
