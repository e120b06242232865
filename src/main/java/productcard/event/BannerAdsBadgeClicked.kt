/*
 * Feature event for a banner ad badge click, carrying a bottom sheet title and text.
 */
package productcard.event

data class BannerAdsBadgeClicked(
    val bottomSheetTitle: String,
    val bottomSheetText: String,
) : Feature
