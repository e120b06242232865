/*
 * Carries a new date-of-birth string as a form ActionEvent.
 */
package app.form

internal data class ChangeDateBirth(val date: String) : ActionEvent
