package app.ads.carousel

import widgetcontent.AnalyticSettings
import widgetcontent.ContentItem

/**
 * Carousel of banner images for one seller; the list may be empty.
 */
data class SellerAdsCarouselWidgetV2ContentItem(
    val sellerId: String,
    val bannerImages: List<CarouselBannerImage>,
    override val analyticSettings: AnalyticSettings?
) : ContentItem
