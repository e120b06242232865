package model

import kotlinx.serialization.Serializable

// For app/notifications/OrderRepository.kt and app/option/mapper/SpecialAlfaMapper.kt: the
// special offer attached to an option.
@Serializable
data class SpecialResponse(
    val id: String,
    val title: String,
    val description: String,
    val links: List<SpecialLinkResponse> = emptyList(),
    val amount: Double? = null,
    val status: String? = null,
    val discountUrl: String? = null,
    val forgiveCount: Int? = null,
    val profit: Double? = null,
)
