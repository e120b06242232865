/*
 * Holds up to two optional vertically stacked button items, first and second, as one Listener.
 */
package app.listener

data class VerticalButtons(
    val firstButton: FirstButtonItem?,
    val secondButton: SecondButtonItem?
): Listener
