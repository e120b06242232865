package app.ads.carousel

import app.widget.AnalyticSettings
import app.widget.ContentItem

/**
 * Content item carrying a seller id, its ordered carousel banner images and optional analytics
 * settings.
 */
data class SellerAdsCarouselWidgetV2ContentItem(
    val sellerId: String,
    val bannerImages: List<CarouselBannerImage>,
    val analyticSettings: AnalyticSettings?
) : ContentItem
