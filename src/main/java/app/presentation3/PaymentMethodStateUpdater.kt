/*
 * Replaces a whole name field, both its value and its error, with one built from the stored text
 * and NameError. Kind 0 targets the registration full name, kind 1 the profile first name, and any
 * other kind the profile last name.
 */
package app.presentation3

import app.form.FullName
import app.form.RegistrationState
import profile.edit.event.NameField
import profile.edit.event.ProfileEditState
import validation.NameError

// kind 0 updates the registration state, kinds 1 and above the profile edit state
class PaymentMethodStateUpdater(private val update: String, private val name: NameError, private val kind: Int) : (Any?) -> Any {
    override fun invoke(state: Any?): Any = when (kind) {
        0 -> (state as RegistrationState).copy(fullName = FullName(update, name))
        1 -> (state as ProfileEditState).copy(firstName = NameField(update, name))
        else -> (state as ProfileEditState).copy(lastName = NameField(update, name))
    }
}
