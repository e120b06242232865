package data.model

import kotlinx.serialization.Serializable

/**
 * All three fields are required, so a card without any of them fails to decode.
 */
@Serializable
data class CardDto(
    val id: String,
    val cardNumber: String,
    val paymentSystem: String,
)
