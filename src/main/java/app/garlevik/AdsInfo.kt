package app.garlevik

/**
 * Ads information attached to a carousel banner image.
 *
 * @param adsBadgeText Text shown in the ads badge.
 * @param adsBottomSheetTitle Title of the ads bottom sheet.
 * @param adsBottomSheetText Text of the ads bottom sheet.
 */
data class AdsInfo(
    val adsBadgeText: String,
    val adsBottomSheetTitle: String,
    val adsBottomSheetText: String
)
