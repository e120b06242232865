/*
 * UI event carrying a new email value as a plain string.
 */
package profile.edit.event

data class ChangeEmail(val email: String) : UiEvent
