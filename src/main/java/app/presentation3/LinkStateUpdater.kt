/*
 * Sets only the date-of-birth error to the stored DateError on a RegistrationState or a
 * ProfileEditState. It copies the nested field, so the entered date and other fields stay
 * unchanged.
 */
package app.presentation3

import app.form.RegistrationState
import profile.edit.event.ProfileEditState
import validation.DateError

// kind 0 updates the registration state, any other kind the profile edit state
class LinkStateUpdater(private val name: DateError, private val kind: Int) : (Any?) -> Any {
    override fun invoke(state: Any?): Any = when (kind) {
        0 -> {
            val registration = state as RegistrationState
            registration.copy(dateOfBirth = registration.dateOfBirth.copy(error = name))
        }
        else -> {
            val profile = state as ProfileEditState
            profile.copy(dateOfBirth = profile.dateOfBirth.copy(error = name))
        }
    }
}
