package dto

import kotlinx.serialization.Serializable

/**
 * paymentSystem and deletionAvailableDays may be absent; other keys are required.
 */
@Serializable
data class UpsaleCardInfo(
    val id: String,
    val cardNumber: String,
    val cardNumberExtended: String,
    val paymentSystem: String? = null,
    val isDeletionPossible: Boolean,
    val deletionAvailableDays: String? = null
)
