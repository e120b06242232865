/*
 * A carousel banner whose image key is required, while bannerUrl and adsInfo default to null.
 */
package seller.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class CarouselBannerImageDto(
    @SerialName("image") val imageUrl: String,
    val bannerUrl: String? = null,
    val adsInfo: AdsInfoDto? = null
)
