/*
 * Holds the three texts of an ad block, all required on decode.
 */
package carousel

import kotlinx.serialization.Serializable

@Serializable(with = AdsInfoDtoSerializer::class)
data class AdsInfoDto(
    val adsBadgeText: String,
    val adsBottomSheetTitle: String,
    val adsBottomSheetText: String,
)
