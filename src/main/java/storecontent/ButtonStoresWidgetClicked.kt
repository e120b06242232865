/*
 * Banner action input carrying the URL of the clicked store button widget.
 */
package storecontent

data class ButtonStoresWidgetClicked(
    val url: String
) : BannerActionInput
