package data.model

import kotlinx.serialization.Serializable

/**
 * redirectUri has no default, so the input must contain it.
 */
@Serializable
data class BankIdResponse(
    val state: String = "",
    val nonce: String = "",
    val redirectUri: List<String>
)
