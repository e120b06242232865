package navigation

import app.auth.Navigator
import app.deeplink.DeepLinkSource
import app.startup.PendingActionQueue
import store.detail.DetailedStoreInput

/**
 * For `app.videofeed.VideoFeedViewModel`: where the video feed leads, through the app's [Navigator] on
 * the running activity: a store's page, a product's card, a link in the app's web screen ([openUrlInApp]) or in
 * a browser ([openUrl]).
 */
class OnboardingStore(activityBinder: PendingActionQueue) {
    private val navigator = Navigator(activityBinder, 3)

    fun openStore(storeId: String) = navigator.navigateWith(DetailedStoreInput(storeId))

    fun openProduct(productId: String) = navigator.requestWithCallback(DeepLinkSource(productId))

    fun openUrlInApp(url: String) = navigator.openUrl(url)

    fun openUrl(url: String) = navigator.openUrlInApp(url)
}
