/*
 * UI event for exiting, tagged with the clicked button's name.
 */
package profile.edit.event

data class ExitClicked(val btnName: String) : UiEvent
