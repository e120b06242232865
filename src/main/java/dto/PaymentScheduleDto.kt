/*
 * Serializable holder for one required, non-null acquiringId string.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentScheduleDto(
    val acquiringId: String
)
