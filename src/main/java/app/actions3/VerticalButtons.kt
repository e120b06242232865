/*
 * Groups two optional vertical buttons as an ActionMarker; either may be null.
 */
package app.actions3

data class VerticalButtons(
    val firstButton: FirstButton?,
    val secondButton: SecondButton?,
) : ActionMarker
