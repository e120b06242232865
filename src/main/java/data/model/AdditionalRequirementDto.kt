package data.model

import kotlinx.serialization.Serializable

// For app/notifications/OrderRepository.kt (loadOrderLink): an option the link must cover.
@Serializable
data class AdditionalRequirementDto(
    val optionId: String,
)
