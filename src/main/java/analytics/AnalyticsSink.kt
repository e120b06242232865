package analytics

import app.dimension.AnalyticsEvent2

/**
 * For the screens' analytics helpers (ProfileAnalytics, StoreTracker, ProductCardTracker,
 * WishlistAnalytics, AuthEventTracker, ...), which named it under several packages: where they hand
 * a screen event to be sent.
 */
fun interface AnalyticsSink {
    fun track(event: AnalyticsEvent2)
}
