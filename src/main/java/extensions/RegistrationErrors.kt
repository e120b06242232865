package extensions

import app.error.BaseIOException
import app.form.RegistrationState

/**
 * For app/qr/web/RegistrationErrorUpdate (kinds 21 and 22 of the merged ErrorStateUpdate): the
 * registration state with [exception] as the failure it shows.
 */
fun RegistrationState.withRegistrationError(exception: BaseIOException): RegistrationState =
    copy(coreException = exception)
