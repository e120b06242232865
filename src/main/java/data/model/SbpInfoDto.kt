package data.model

import kotlinx.serialization.Serializable

/**
 * accountNumber defaults to null, so input may leave it out.
 */
@Serializable
data class SbpInfoDto(
    val id: String,
    val accountNumber: String? = null,
)
