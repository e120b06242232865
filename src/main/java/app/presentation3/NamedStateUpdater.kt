package app.presentation3

import app.form.DateOfBirth
import app.form.RegistrationState
import profile.edit.event.NamedLink
import profile.edit.event.ProfileEditState
import validation.DateError

// kind 0 updates the registration state, any other kind the profile edit state
class NamedStateUpdater(private val update: String, private val name: DateError, private val kind: Int) : (Any?) -> Any {
    override fun invoke(state: Any?): Any = when (kind) {
        // Replaces both the date-of-birth value and its error in one step.
        0 -> (state as RegistrationState).copy(dateOfBirth = DateOfBirth(update, name))
        else -> (state as ProfileEditState).copy(dateOfBirth = NamedLink(update, name))
    }
}
