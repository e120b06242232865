/*
 * Screen event carrying a title and a text string, compared by value.
 */
package app.mainscreen

data class AdsClicked(
    val title: String,
    val text: String,
) : ScreenEvent
