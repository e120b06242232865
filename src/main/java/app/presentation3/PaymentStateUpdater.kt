/*
 * Sets only the error of a name field to the stored NameError, copying the field so the entered
 * value stays. Kind 0 targets the registration full name.
 */
package app.presentation3

import app.form.RegistrationState
import profile.edit.event.ProfileEditState
import validation.NameError

// kind 0 updates the registration state, kinds 1 and above the profile edit state
class PaymentStateUpdater(private val name: NameError, private val kind: Int) : (Any?) -> Any {
    override fun invoke(state: Any?): Any = when (kind) {
        0 -> {
            val registration = state as RegistrationState
            registration.copy(fullName = registration.fullName.copy(error = name))
        }
        // Kind 1 is the profile last name here and any other kind the first name, the reverse of
        // PaymentMethodStateUpdater's profile mapping.
        1 -> {
            val profile = state as ProfileEditState
            profile.copy(lastName = profile.lastName.copy(error = name))
        }
        else -> {
            val profile = state as ProfileEditState
            profile.copy(firstName = profile.firstName.copy(error = name))
        }
    }
}
