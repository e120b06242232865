/*
 * Bundles one brand zone widget: brand logo, redirect target, banner media, ad info and the
 * products listed under it.
 */
package app.widget.content

import app.widget.AnalyticSettings
import app.widget.ContentItem
import promo.widget.AdsInfo

/**
 * The title and analyticSettings may be null, and bannerProducts may be empty.
 */
data class BrandZoneWidgetContentItem(
    val title: String?,
    val brandLogoUrl: String,
    val redirectType: RedirectType,
    val brandBannerType: BrandBannerType,
    val adsInfo: AdsInfo,
    val bannerProducts: List<BannerProduct>,
    val analyticSettings: AnalyticSettings?
) : ContentItem
