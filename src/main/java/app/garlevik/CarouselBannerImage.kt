package app.garlevik

/**
 * Banner image of the carousel.
 *
 * @param imageUrl URL of the banner image.
 * @param bannerUrl URL of the banner, may be null.
 * @param adsInfo Ads information, null when there is none.
 */
data class CarouselBannerImage(
    val imageUrl: String,
    val bannerUrl: String?,
    val adsInfo: AdsInfo?
)
