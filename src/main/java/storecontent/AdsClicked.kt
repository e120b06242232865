/*
 * Banner action input carrying the title and text of an ads click.
 */
package storecontent

data class AdsClicked(
    val title: String,
    val text: String,
) : BannerActionInput
