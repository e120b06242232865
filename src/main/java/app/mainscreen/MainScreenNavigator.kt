package app.mainscreen

import app.auth.Navigator
import app.startup.PendingActionQueue
import core.Router
import javax.inject.Inject
import store.detail.DetailedStoreInput

/**
 * For `app.offer.ui.StoreViewModel`: the main screen's ways out. [hostActions] runs an action on the
 * running activity; [storesRouter] the shops list, [linkRouter] links, [purchasesRouter] purchases, [loginRouter]
 * sign-in, [productRouter] product cards; [openStore] opens a store.
 */
class MainScreenNavigator @Inject constructor(queue: PendingActionQueue) {
    @JvmField val hostActions: Any = queue
    @JvmField val storesRouter: Any = Router(queue, Router.STORES)
    @JvmField val linkRouter: Any = Router(queue, Router.URL)
    @JvmField val purchasesRouter: Any = Router(queue, Router.PURCHASES)
    @JvmField val loginRouter: Any = Router(queue, Router.LOGIN)
    @JvmField val productRouter: Any = Router(queue, Router.PRODUCT)

    private val navigator = Navigator(queue, 3)

    /** The store [storeId]'s page. */
    fun openStore(storeId: String) {
        navigator.navigateWith(DetailedStoreInput(storeId))
    }
}
