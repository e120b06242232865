/*
 * UI event carrying a new last-name value in its surname field.
 */
package profile.edit.event

data class ChangeLastName(val surname: String) : UiEvent
