/*
 * Serializable profile fields for name, email and birthdate; middleName may be omitted when
 * decoding.
 */
package app.profile.remote

import kotlinx.serialization.Serializable

@Serializable
data class ChangeInfoDto(
    val firstName: String,
    val lastName: String,
    val middleName: String = "",
    val email: String,
    val birthdate: String,
)
