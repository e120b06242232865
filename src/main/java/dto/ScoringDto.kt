/*
 * Serializable scoring result in which redirectUrl is required and rejectionReasonText defaults to
 * null when absent.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class ScoringDto(
    val redirectUrl: String,
    val rejectionReasonText: String? = null,
)
