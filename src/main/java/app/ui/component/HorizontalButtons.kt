/*
 * Agreement holding up to two side-by-side buttons; either may be null.
 */
package app.ui.component

data class HorizontalButtons(
    val horizontalFirstButton: HorizontalFirstButton?,
    val horizontalSecondButton: HorizontalSecondButton?
) : Agreement
