/*
 * Error action carrying the text of the back widget's button.
 */
package events2

data class ButtonBackWidgetClick(val buttonText: String): ErrorAction
