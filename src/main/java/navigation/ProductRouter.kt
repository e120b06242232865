package navigation

import app.auth.Navigator
import app.queue.QueueState
import app.startup.PendingActionQueue

/**
 * For the second product card (`app.ads.ProductCardViewModel`'s `router` and `coordinator`): how the card
 * leaves: the flow's own screens through the flow's queue ([productNavigator]), the app's screens (seller, brand,
 * share sheet) on the running activity ([activityQueue]), the recommendations through the app's [startupNavigator],
 * and back out of the card ([close]).
 */
class ProductRouter internal constructor(
    val productNavigator: QueueState,
    private val shopsNavigation: ShopsNavigation,
) {
    val activityQueue: PendingActionQueue get() = shopsNavigation.activityBinder

    internal val startupNavigator: Navigator get() = shopsNavigation.navigator

    /** The seller's and the brand's pages open on the activity, as the app's other screens do. */
    val sellerNavigator: ProductRouter get() = this
    val brandNavigator: ProductRouter get() = this

    fun close() = shopsNavigation.navigator.navigateBack()
}
