/*
 * Screen event with a url and an optional title, equal when both fields match.
 */
package app.mainscreen

data class OpenCarouselPromotionItem(val url: String, val title: String?) : ScreenEvent
