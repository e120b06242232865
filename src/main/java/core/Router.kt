package core

import androidx.navigation.NavController
import app.auth.Navigator
import app.deeplink.DeepLinkSource
import app.navigation.NavigationAction
import app.startup.PendingActionQueue
import com.valvotra.bnpl.R
import productdetails.ProductDetailsRequest

/**
 * For the main screen's navigator (`app.mainscreen.MainScreenNavigator`, read by
 * `app.offer.ui.StoreViewModel`): one of its ways out, picked by [kind] ([STORES], [URL], [PURCHASES], [LOGIN],
 * [PRODUCT]), through the app's [Navigator] on the running activity.
 */
class Router internal constructor(
    private val queue: PendingActionQueue,
    private val kind: Int,
) {
    private val navigator = Navigator(queue, 3)

    /** The list of all shops. */
    fun show() {
        navigator.openAllShops()
    }

    /** A link, in the app's web screen. */
    fun openUrl(url: String) {
        navigator.openUrl(url)
    }

    /** The sign-in flow ([LOGIN]), or the client's purchases, which the app's start screen lists ([PURCHASES]). */
    fun open() {
        when (kind) {
            LOGIN -> queue.postAction { (it as NavController).navigate(R.id.navigation_login) }
            else -> queue.postAction(NavigationAction(26))
        }
    }

    /** The product card of [request]'s product. */
    fun openDestination(request: ProductDetailsRequest) {
        navigator.requestWithCallback(DeepLinkSource(request.productId))
    }

    companion object {
        const val STORES = 0
        const val URL = 1
        const val PURCHASES = 2
        const val LOGIN = 3
        const val PRODUCT = 4
    }
}
