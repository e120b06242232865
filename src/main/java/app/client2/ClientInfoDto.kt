/*
 * Holds one client's identity and contact details as nullable fields.
 */
package app.client2

import kotlinx.serialization.Serializable

/**
 * Only isNewClient has no default, so decoding fails without it.
 */
@Serializable
data class ClientInfoDto(
    val clientId: Long? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val birthdate: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val gender: String? = null,
    val isNewClient: Boolean
)
