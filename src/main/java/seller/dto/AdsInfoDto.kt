/*
 * Ads texts read from the JSON keys title, subtitle and text into badge and bottom-sheet fields.
 */
package seller.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class AdsInfoDto(
    @SerialName("title") val adsBadgeText: String,
    @SerialName("subtitle") val adsBottomSheetTitle: String,
    @SerialName("text") val adsBottomSheetText: String
)
