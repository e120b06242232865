package app.mainscreen

import analytics.AnalyticsSink
import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension
import common.DimensionBuilder
import common.SessionHolder
import javax.inject.Inject

/**
 * For `app.offer.ui.StoreViewModel`, which names it `analytics.AnalyticsManager` (another version's
 * name; the build's `analytics.AnalyticsManager` is the app's event manager): the main screen's analytics, events of
 * the shops' kind ([AnalyticsEvent2]) sent through the app's [AnalyticsSink].
 */
class MainScreenAnalytics @Inject constructor(
    private val sink: AnalyticsSink,
    private val authHolder: AuthHolder,
) {
    /** Where a built event is sent. */
    val tracker = Tracker()

    inner class Tracker {
        fun logEvent(event: AnalyticsEvent2) = sink.track(event)
    }

    fun createEvent(value: String, eventName: String, params: Map<ShopDimension, String?>): AnalyticsEvent2 =
        AnalyticsEvent2("Main", "Main page", value, eventName, params)

    /** Dimension 1: whether the client is signed in. */
    fun dimensionOne(): Pair<ShopDimension, String> =
        ShopDimension.DIM_1 to DimensionBuilder.boolToText((authHolder as AuthHolder2).isLoggedIn)

    /** A tap on the brand zone, with its [title] and the [link] it opens. */
    fun trackClick(title: String?, link: String?) {
        tracker.logEvent(
            createEvent("Brandzone", "Click", SessionHolder.cleanParams(mapOf(dimensionOne(), ShopDimension.DIM_2 to title, ShopDimension.DIM_10 to link))),
        )
    }
}
