package app.productcard.analytics

import app.dimension.AnalyticsEvent2

/** For `LifecycleStartHandler`'s error event: an event of the product page without dimensions. */
object ProductCardAnalytics {
    fun buildEvent(screen: String, action: String, label: String) = AnalyticsEvent2("Product", screen, action, label, emptyMap<Any, Any>())
}
