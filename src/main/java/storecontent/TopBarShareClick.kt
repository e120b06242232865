/*
 * Banner action input carrying the store name for a top bar share.
 */
package storecontent

data class TopBarShareClick(
    val storeName: String,
) : BannerActionInput
