/*
 * Bottom action carrying the url of the bottom button that was tapped.
 */
package events2

data class BottomButtonClick(val url: String): BottomAction
