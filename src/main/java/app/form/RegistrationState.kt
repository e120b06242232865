/*
 * Snapshot of the registration form as a UiState: three inputs with their own errors, two
 * Documents with checkbox flags, the button flag and a nullable BaseIOException.
 */
package app.form

import app.error.BaseIOException
import app.state3.UiState

/**
 * All properties are read-only, so any change needs a new instance, for example through copy().
 */
data class RegistrationState(
    val haveNoPatronymic: Boolean,
    val fullName: FullName,
    val dateOfBirth: DateOfBirth,
    val email: Email,
    val isButtonEnabled: Boolean,
    val coreException: BaseIOException?,
    val policyDocument: Document,
    val marketingDocument: Document,
    val isPolicyCheckBoxSelected: Boolean,
    val isMarketingCheckBoxSelected: Boolean,
    // Shown while the registration request runs (RegistrationViewModel, SubmitCoroutine).
    val loadingVisibility: Boolean = false,
) : UiState {
    companion object
}
