/*
 * UI event carrying a new date-of-birth value as a plain string.
 */
package profile.edit.event

data class ChangeDateBirth(val date: String) : UiEvent
