package data.model

import kotlinx.serialization.Serializable

// For app/notifications/OrderRepository.kt (loadOrderLink): the request for an order's links.
@Serializable
data class OrderLinkRequestDto(
    val field: String,
    val preselection: PreselectionDto,
    val additionalRequirements: List<AdditionalRequirementDto>?,
    val payGraphGroup: PayGraphGroupDto?,
)
