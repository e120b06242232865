/*
 * Carries a new full-name string as a form ActionEvent.
 */
package app.form

internal data class ChangeFullName(val name: String) : ActionEvent
