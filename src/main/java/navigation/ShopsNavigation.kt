package navigation

import app.auth.Navigator
import app.startup.PendingActionQueue
import javax.inject.Inject

/**
 * For the shops screens (`AllShopsFragment`, `DetailedStoreFragment`, the seller and wishlist
 * screens): how they leave for other screens, through the app's [Navigator] on the running activity.
 */
class ShopsNavigation @Inject constructor(internal val activityBinder: PendingActionQueue) {
    internal val navigator = Navigator(activityBinder, 3)
}
