/*
 * Button event that carries only the button text as a string.
 */
package app.events4

data class ButtonBackWidgetClick(
    val buttonText: String,
) : ButtonEvent
