/*
 * Screen event carrying only a url string, compared by value as a data class.
 */
package app.mainscreen

data class OpenAdsBanner(val url: String) : ScreenEvent
