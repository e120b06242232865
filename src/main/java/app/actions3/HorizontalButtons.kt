/*
 * Groups two optional horizontal buttons as an ActionMarker; either may be null.
 */
package app.actions3

data class HorizontalButtons(
    val horizontalFirstButton: HorizontalFirstButton?,
    val horizontalSecondButton: HorizontalSecondButton?,
) : ActionMarker
