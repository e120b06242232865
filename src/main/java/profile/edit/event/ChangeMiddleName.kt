/*
 * UI event carrying a new middle-name value in its patronymic field.
 */
package profile.edit.event

data class ChangeMiddleName(val patronymic: String) : UiEvent
