package dto

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field but failScoringUrl is missing.
 */
@Serializable
data class OrderDto(
    val orderId: Long,
    val sourceId: String,
    val successUrl: String,
    val failUrl: String,
    val failScoringUrl: String? = null
)
