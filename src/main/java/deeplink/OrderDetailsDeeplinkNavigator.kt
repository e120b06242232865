/*
 * Turns deeplink targets into navigation. Order details and fixed destinations go through the
 * inherited execute as navigation directions. URLs, shops, stores and product cards go to the
 * injected Navigator instances, and payment checkout is posted to the PendingActionQueue. Both
 * order-details openers reset app state through appStateProvider before they execute, so a caller
 * needs no separate refresh first.
 */
package deeplink

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import app.action.OpenPaymentCheckout
import app.auth.Navigator
import app.deeplink.DeepLinkSource
import app.navigation4.AppDirections
import app.orders.LinkCard
import app.startup.PendingActionQueue
import app.ui.util.BaseSuspendAction
import auth.AuthStateProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import store.detail.DetailedStoreInput

internal class OrderDetailsDeeplinkNavigator(
    private val clientIdProvider: Navigator,
    billingPlanHashProvider: Navigator,
    private val userProvider: Navigator,
    private val appStateProvider: Navigator,
    private val authStateProvider: AuthStateProvider,
    private val sessionProvider: Navigator,
    private val activityExecutor: PendingActionQueue,
    private val deviceProvider: Navigator,
    private val configProvider: Navigator,
    private val settingsProvider: Navigator
) : BaseSuspendAction(8) {

    /**
     * The domain becomes the route as it is. For example, domain "cards" yields
     * OrderDetailsDeeplinkRoute("cards"), while openDefaultOrderDetails always passes "default".
     */
    suspend fun openOrderDetails(
        code: String,
        domain: String,
        context: String
    ) {
        // The reset comes before execute, so navigation starts from reset app state.
        refreshAuthState()
        execute(
            AppDirections.openOrderDetails(
                context,
                code,
                OrderDetailsDeeplinkRoute("$domain")
            )
        )
    }

    suspend fun openDefaultOrderDetails(
        code: String,
        context: String
    ) {
        refreshAuthState()
        execute(
            AppDirections.openOrderDetails(
                context,
                code,
                OrderDetailsDeeplinkRoute("default")
            )
        )
    }

    /**
     * Resetting appStateProvider is the whole refresh. It is public, so callers can also run it on
     * its own without navigating.
     */
    fun refreshAuthState() {
        appStateProvider.reset()
    }

    // The screens of the deep links that lead out of the orders: each by the graph id its part names
    // (the screens that are not in the build stop at their graph's destination).
    suspend fun openQr() = execute(ActionOnlyNavDirections(R.id.navigationOffline))

    suspend fun openChat() = execute(ActionOnlyNavDirections(R.id.chatFragment))

    suspend fun openProfile() = execute(ActionOnlyNavDirections(R.id.profileFragment))

    suspend fun openFaq() = execute(ActionOnlyNavDirections(R.id.nav_faq_main))

    suspend fun openAuthorization() = execute(ActionOnlyNavDirections(R.id.navigation_login))

    suspend fun openLinkCard(sourceName: String) = execute(LinkCard(sourceName))

    /**
     * Opens the link in the app through settingsProvider, whereas openUrlExternal hands the URL to
     * configProvider.
     */
    fun openTelegram(telegramLink: String) = settingsProvider.openUrlInApp(telegramLink)

    fun openUrlExternal(url: String) = configProvider.openUrlExternal(url)

    /**
     * All the shop-side targets go through deviceProvider, each by a different call: all shops,
     * one store by a DetailedStoreInput built from its id, or a product card requested with a
     * DeepLinkSource built from the product id.
     */
    fun openShops() = deviceProvider.openAllShops()

    fun openStore(storeId: String) = deviceProvider.navigateWith(DetailedStoreInput(storeId))

    fun openProductCard(productId: String) = deviceProvider.requestWithCallback(DeepLinkSource(productId))

    /** The checkout by its inner-app link: the payment's guid and the query of the link that asked for it. */
    fun paymentCheckout(guid: String, originalUrl: String) =
        activityExecutor.postAction(OpenPaymentCheckout(guid, Uri.parse(originalUrl).encodedQuery.orEmpty()))
}
