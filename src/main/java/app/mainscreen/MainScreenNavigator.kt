package app.mainscreen

import app.auth.Navigator
import app.startup.PendingActionQueue
import core.Router
import javax.inject.Inject
import store.detail.DetailedStoreInput

/**
 * For `app.offer.ui.StoreViewModel` (which names it under the renamed name `t_2`): the main screen's
 * ways out. [a] runs an action on the running activity; [b] the shops list, [c] links, [d] purchases, [e] sign-in,
 * [f] product cards; [K] opens a store.
 */
class MainScreenNavigator @Inject constructor(queue: PendingActionQueue) {
    @JvmField val a: Any = queue
    @JvmField val b: Any = Router(queue, Router.STORES)
    @JvmField val c: Any = Router(queue, Router.URL)
    @JvmField val d: Any = Router(queue, Router.PURCHASES)
    @JvmField val e: Any = Router(queue, Router.LOGIN)
    @JvmField val f: Any = Router(queue, Router.PRODUCT)

    private val navigator = Navigator(queue, 3)

    /** The store [storeId]'s page. */
    fun K(storeId: String) {
        navigator.navigateWith(DetailedStoreInput(storeId))
    }
}
