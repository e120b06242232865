/*
 * Holds the seven fields of a user registration request, serialized by
 * RegisterUserRequestSerializer. The mask-taking constructor checks the seen mask inside
 * lastName's argument, so the check runs before the primary constructor. For example, a mask of
 * 0x3F, one bit short, differs from 0x7F and throws MissingFieldException.
 */
package data.model

import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDate
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Nullable fields must still be present, since all seven bits are checked; null is only an allowed
 * value.
 */
@Serializable(with = RegisterUserRequestSerializer::class)
data class RegisterUserRequest(
    val lastName : String?,
    val firstName : String?,
    val middleName: String?,
    val birthdate: LocalDate?,
    val phone: String,
    val email: String?,
    val isNotificationApproved: Boolean,
) {
    /** Called by RegisterUserRequestSerializer; all seven fields (mask 0x7F) are required. */
    constructor(
        seen: Int, lastName: String?, firstName: String?, middleName: String?, birthdate: LocalDate?, phone: String,
        email: String?, isNotificationApproved: Boolean
    ) : this(
        lastName.also { if (0x7F != (seen and 0x7F)) throwMissingFieldException(seen, 0x7F, RegisterUserRequestSerializer.descriptor) },
        firstName, middleName, birthdate, phone, email, isNotificationApproved
    )
}

