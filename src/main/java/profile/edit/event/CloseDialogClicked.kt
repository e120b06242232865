/*
 * UI event for closing a dialog, tagged with the button's name.
 */
package profile.edit.event

data class CloseDialogClicked(val btnName: String) : UiEvent
