package data.model

import kotlinx.serialization.Serializable

// For app/notifications/OrderRepository.kt (submitOptionChange): the new value of an order option.
@Serializable
data class OptionChangeRequest(
    val optionType: String,
    val value: String?,
)
