/*
 * Feature event for a banner click; either link field may be null.
 */
package productcard.event

data class BannerClicked(
    val nativeDeeplink: String?,
    val openInWebviewUrl: String?,
) : Feature
