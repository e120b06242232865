/*
 * Sends a store page impression event to the analytics sink. buildDimensions collects the shared
 * dimensions and trackImpression adds a favourite flag. The companion's buildEvent wraps them in
 * an event with a fixed "Store" and "Store page" header.
 */
package app.stores

import analytics.AnalyticsSink
import app.auth.AuthHolder
import app.auth.AuthHolder2
import common.DimensionBuilder.boolToText as formatDimension
import common.DimensionBuilder.putAll as putDimension
import common.DimensionBuilder.toMap as toEventParams
import app.dimension.AnalyticsEvent2 as AnalyticsEvent
import app.dimension.ShopDimension
import storecontent.DetailedStoreState as ActionEvent
import storecontent.Content as PushData

class StoreTracker (
    val analytics : AnalyticsSink,
    val authState : AuthHolder,
) {

    /**
     * The linked map keeps the insertion order DIM_1, DIM_2, DIM_3. The cast throws a
     * ClassCastException unless authState is an AuthHolder2. DIM_2 is null when uiState is not
     * content or has no toolbar item.
     */
    fun buildDimensions(u : ActionEvent) = linkedMapOf(
        ShopDimension.DIM_1 to formatDimension((authState as AuthHolder2).isLoggedIn),
        ShopDimension.DIM_2 to (u.uiState as? PushData)?.toolbarItem?.name,
        ShopDimension.DIM_3 to u.storeId
    )

    fun trackImpression(state: ActionEvent) {
        val dimension = buildDimensions(state)
        // DIM_6 follows the same rule: it is null unless uiState is content with a toolbar item.
        putDimension(dimension, ShopDimension.DIM_6 to
            (state.uiState as? PushData)?.toolbarItem?.let { formatDimension(it.isFavorite) }
        )
        val event = buildEvent("Store page","Impression", toEventParams(dimension))
        analytics.track(event)
    }

    companion object {
        fun buildEvent(eventCategory : String, eventAction : String,
                       dimensions : Map<ShopDimension, String>,
        ) : AnalyticsEvent = AnalyticsEvent("Store","Store page",
            eventCategory, eventAction, dimensions
        )
    }

}
