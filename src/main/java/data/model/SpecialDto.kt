package data.model

import kotlinx.serialization.Serializable

/**
 * Only id, name and code are required. A missing urls becomes an empty list; the other fields
 * become null.
 */
@Serializable
data class SpecialDto(
    val id: String,
    val urls: List<String> = emptyList(),
    val name: String,
    val code: String,
    val notificationText: String? = null,
    val shownNotification: Boolean? = null,
    val paymentNumber: String? = null,
    val status: String? = null,
    val optionPrice: Double? = null,
    val optionOfferUrl: String? = null
)
