/*
 * Carousel entry pairing a required image URL with optional banner URL and ad details.
 */
package app.ads.carousel

data class CarouselBannerImage(
    val imageUrl: String,
    val bannerUrl: String?,
    val adsInfo: AdsInfo?
)
