/*
 * Serializable client-data response whose eight fields are all required and non-null, so missing
 * or null values fail decoding.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class PostClientDataResponseDto(
    val confirmed: Boolean,
    val firstName: String,
    val lastName: String,
    val middleName: String,
    val birthdate: String,
    val phone: String,
    val email: String,
    val isNew: Boolean,
)
