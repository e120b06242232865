/*
 * Serializable pair of an item string and its info string.
 */
package landing.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentStepDto(
    val item: String,
    val info: String
)
