package data.model

import kotlinx.serialization.Serializable

// For app/notifications/OrderRepository.kt (loadOrderLink): the payment-graph group by its remote name.
@Serializable
data class PayGraphGroupDto(
    val remoteName: String,
)
