/*
 * Screen event holding a url string plus a title that may be null.
 */
package app.mainscreen

data class BrandZoneOpenUrl(
    val url: String,
    val title: String?
) : ScreenEvent
