/*
 * UI event carrying a new first-name value in its name field.
 */
package profile.edit.event

data class ChangeFirstName(val name: String) : UiEvent
