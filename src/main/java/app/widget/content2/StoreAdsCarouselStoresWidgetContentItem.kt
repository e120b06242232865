/*
 * Pairs a store id with a list of banner images as one immutable ContentItem.
 */
package app.widget.content2

import app.garlevik.Image
import app.widget.AnalyticSettings
import app.widget.ContentItem

data class StoreAdsCarouselStoresWidgetContentItem(
    val storeId: String,
    val bannerImages: List<Image>,
    val analyticSettings: AnalyticSettings?,
) : ContentItem
