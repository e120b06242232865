/*
 * Carries a new email string as a form ActionEvent.
 */
package app.form

internal data class ChangeEmail(val email: String) : ActionEvent
