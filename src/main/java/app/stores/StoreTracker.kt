package app.stores

import analytics.AnalyticsSink
import app.auth.AuthHolder
import app.auth.AuthHolder2
import core.formatDimension
import core.putDimension
import core.toEventParams
import events.AnalyticsEvent
import app.dimension.ShopDimension
import storestate.ActionEvent
import storestate.PushData

class StoreTracker (
    val analytics : AnalyticsSink,
    val authState : AuthHolder,
) {

    /**
     * linkedMapOf keeps insertion order, so dimensions stay in the order DIM_1, DIM_2, DIM_3. The
     * cast throws if authState is not an AuthHolder2.
     */
    fun buildDimensions(u : ActionEvent) = linkedMapOf(
        ShopDimension.DIM_1 to formatDimension((authState as AuthHolder2).isAuthorized()),
        ShopDimension.DIM_2 to (u.data as? PushData)?.item?.name,
        ShopDimension.DIM_3 to u.id
    )

    fun trackImpression(state: ActionEvent) {
        val dimension = buildDimensions(state)
        // DIM_6 is added after the base dimensions; when the data is not PushData or has no item,
        // the value is null.
        putDimension(dimension, ShopDimension.DIM_6 to
            (state.data as? PushData)?.item?.let { formatDimension(it.details) }
        )
        val event = buildEvent("Store page","Impression", toEventParams(dimension))
        analytics.send(event)
    }

    private companion object {
        fun buildEvent(action : String?, label : String?,
                       dimension : LinkedHashMap<ShopDimension, String?>,
        ) : AnalyticsEvent = AnalyticsEvent("Store","Store page",
            action, label, dimension
        )
    }

}
