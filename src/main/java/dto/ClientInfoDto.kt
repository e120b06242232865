/*
 * Serializable client personal data; only middleName may be null, and no field has a default.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable
data class ClientInfoDto(
    val firstName: String,
    val lastName: String,
    val middleName: String?,
    val birthdate: String,
    val email: String,
    val isHasMarketingAgreement: Boolean,
)
