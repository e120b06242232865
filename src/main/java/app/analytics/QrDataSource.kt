package app.analytics

import analytics.AnalyticsSink
import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension
import app.widget.content2.StoreItem
import common.DimensionBuilder
import productcard.event.ProductCardState

/**
 * For the all-shops screen's view model (`stores.StoreViewModel`, its `dataSource`): the screen's
 * analytics events (impression, back, a store, a favourite, a banner, a load error), each with whether the client
 * is signed in and, where one is meant, the store.
 */
class QrDataSource(private val analytics: AnalyticsSink, private val authState: AuthHolder) {

    fun trackImpression(state: ProductCardState) = track("All shops", "Impression")

    fun trackBackClick(state: ProductCardState, isSystem: Boolean) =
        track("Back", "Click", ShopDimension.DIM_4 to DimensionBuilder.boolToText(isSystem))

    fun trackStoreClick(state: ProductCardState, store: StoreItem) =
        track("Store", "Click", ShopDimension.DIM_2 to store.name, ShopDimension.DIM_3 to store.id)

    fun trackFavoriteClick(state: ProductCardState, store: StoreItem, isFavorite: Boolean) = track(
        "Favorite", "Click", ShopDimension.DIM_2 to store.name, ShopDimension.DIM_3 to store.id,
        ShopDimension.DIM_6 to DimensionBuilder.favoriteFlag(isFavorite),
    )

    fun trackBannerClick(state: ProductCardState, url: String) = track("Banner", "Click", ShopDimension.DIM_5 to url)

    fun trackError(state: ProductCardState, error: Throwable) =
        track("Error", "Impression", ShopDimension.DIM_5 to error.javaClass.simpleName)

    private fun track(label: String, name: String, vararg dimensions: Pair<ShopDimension, String?>) {
        val map = linkedMapOf<ShopDimension, String?>(
            ShopDimension.DIM_1 to DimensionBuilder.boolToText((authState as AuthHolder2).isAuthorized()),
        )
        DimensionBuilder.putAll(map, *dimensions)
        analytics.track(AnalyticsEvent2("Shops", "All shops", label, name, DimensionBuilder.toMap(map)))
    }
}
