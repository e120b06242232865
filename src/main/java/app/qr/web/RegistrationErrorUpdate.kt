package app.qr.web

import app.form.RegistrationState
import errors.toBaseIOException
import extensions.withRegistrationError

// Kinds 21 and 22 of the merged ErrorStateUpdate (the same body): records [error] in the registration state.
class RegistrationErrorUpdate(val error: Throwable) : (RegistrationState) -> RegistrationState {
    override fun invoke(p1: RegistrationState): RegistrationState =
        p1.withRegistrationError(error.toBaseIOException())
}
