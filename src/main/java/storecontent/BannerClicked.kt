/*
 * Banner action input with a required URL and an optional index.
 */
package storecontent

data class BannerClicked(
    val url: String,
    val index: Int?,
) : BannerActionInput
