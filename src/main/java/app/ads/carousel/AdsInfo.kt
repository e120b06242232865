/*
 * Three text fields for an ad badge and its bottom sheet.
 */
package app.ads.carousel

data class AdsInfo(
    val adsBadgeText: String,
    val adsBottomSheetTitle: String,
    val adsBottomSheetText: String
)
