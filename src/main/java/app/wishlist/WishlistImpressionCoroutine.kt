/*
 * Reloads wishlist content and sends the impression event. It applies BooleanStateUpdater with the
 * given flag, reloads items from the repository, and dispatches them together with the first
 * widget's store filters. Tracking happens only while analyticsEnabled is false.
 */
package app.wishlist

import app.account.BooleanStateUpdater
import app.dispatch2.DispatchingFunction
import app.wishlist.model.WishlistWidgetContentItem
import session.SessionHolder
import wishlistanalytics.AnalyticsEventFactory

internal suspend fun WishlistViewModel.trackImpression(b: Boolean) {
    update(BooleanStateUpdater(b, 2))
    val loadWishlistItems = repository.loadWishlistItems()
    val widget =
        loadWishlistItems.filterIsInstance<WishlistWidgetContentItem>().firstOrNull()
    // Falls back to an empty store list when the widget, tab, products, filters or stores are
    // absent.
    update(
        DispatchingFunction(
            29,
            loadWishlistItems,
            widget?.productsTab?.wishProducts?.filters?.stores ?: emptyList()
        )
    )
    if (!analyticsEnabled) {
        // Set before tracking, so later calls skip the event.
        analyticsEnabled = true
        analytics.tracker.track(
            AnalyticsEventFactory.create(
                "Wishlist", "Impression",
                SessionHolder.wrap(analytics.commonParams())
            )
        )
    }
}
