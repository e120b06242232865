package data.model

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so a payload missing either key fails to decode.
 */
@Serializable
data class PaymentOptionSbpResponse(
    val paymentId: String,
    val redirectUrl: String
)
