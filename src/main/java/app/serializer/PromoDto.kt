/*
 * One carousel promo with a link URL, a gradient flag, a logo and optional texts, media and ads
 * info.
 */
package app.serializer

import seller.dto.AdsInfoDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when url, gradient or logo is absent; the other fields fall back to null.
 */
@Serializable
@SerialName("com.valvotra.bnpl.mainscreen.data.datasource.remote.model.carousel.PromoDto")
data class PromoDto(
    val name: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val url: String,
    val gradient: Boolean,
    val image: MediaContentDto? = null,
    val video: MediaContentDto? = null,
    val logo: MediaContentDto,
    val adsInfo: AdsInfoDto? = null
)
