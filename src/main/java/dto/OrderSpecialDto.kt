/*
 * Serializable record with required id, URL list, name, code and status, plus an optional
 * expiration Instant.
 */
package dto

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class OrderSpecialDto(
    val id: String,
    val url: List<String>,
    val name: String,
    val code: String,
    val status: String,
    val expirationDate: Instant? = null
)
