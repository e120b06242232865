/*
 * Agreement holding two stacked buttons, each of which may be null.
 */
package app.ui.component

data class VerticalButtons(
    val firstButton: FirstButton?,
    val secondButton: SecondButton?
) : Agreement
