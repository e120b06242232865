/*
 * Holds up to two optional horizontal button items, first and second, as one Listener.
 */
package app.listener

data class HorizontalButtons(
    val horizontalFirstButton: HorizontalFirstButtonItem?,
    val horizontalSecondButton: HorizontalSecondButtonItem?
): Listener
