/*
 * Holds one ad banner entry as an immutable ContentItem value; every field except image may be
 * null.
 */
package app.widget.content2

import app.garlevik.AdsInfo
import app.garlevik.Image
import app.widget.AnalyticSettings
import app.widget.ContentItem

data class ItemsAdsBannerStoresWidgetContentItem(
    val image: Image,
    val bannerUrl: String?,
    val webLink: String?,
    val androidDeeplink: String?,
    val adsInfo: AdsInfo?,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
