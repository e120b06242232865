package data.model

import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDate

/**
 * phone and isNotificationApproved are non-null. The nullable fields have no defaults, so they are
 * still required when decoding.
 */
@Serializable
data class RegisterUserRequest(
    val lastName : String?,
    val firstName : String?,
    val middleName: String?,
    val birthdate: LocalDate?,
    val phone: String,
    val email: String?,
    val isNotificationApproved: Boolean,
)
