package navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import app.action.OpenPaymentCheckout
import app.ads.OpenBrand
import app.auth.Navigator
import app.brand3.BrandInput
import app.tabs.BottomNavController
import app.debug.navigation.DebugRouter
import app.debug.navigation.DebugScreens
import app.deeplink.DeepLinkSource
import card.CardType
import com.valvotra.bnpl.R
import com.valvotra.bnpl.productcard.api.LandingFromSource
import store.detail.DetailedStoreInput

/**
 * For `app/landing/LandingViewModel.kt` (the debug menu's fast navigation): the app's screens its items
 * open, on the running activity through the app's [navigator] (the product card by id, the second product card by
 * variant, all shops, a store, the landing, the product card flow, the payment checkout by guid, a brand, the search
 * tab), and [back] to the debug menu's root through the debug flow's [router].
 */
class AppEnvironmentBuilder(private val navigator: Navigator, private val router: DebugRouter) {

    fun openCheckout(productId: String) = navigator.requestWithCallback(DeepLinkSource(productId))

    fun openOrderPromo(variantId: String) = openCard(CardType.PRODUCT_CARD_V2) { appendQueryParameter("variantId", variantId) }

    fun openAllShops() = navigator.openAllShops()

    fun openDetailedStore(storeId: String) = navigator.navigateWith(DetailedStoreInput(storeId))

    fun openLanding(from: LandingFromSource) = navigator.openLanding(from)

    fun openProduct() = openCard(CardType.PRODUCT_CARD) {}

    /** The checkout of payment [guid], with the query of its [url], as the payment links open it. */
    fun openByGuid(guid: String, url: String) =
        navigator.activityExecutor.postAction(OpenPaymentCheckout(guid, Uri.parse(url).encodedQuery.orEmpty()))

    fun openBrand(brandId: String) = post(OpenBrand(BrandInput(brandId)))

    /** The search tab as the bottom bar opens it, from the app's start (a tab is found from the tabs only); its screen takes no query. */
    @Suppress("UNUSED_PARAMETER")
    fun openEmptyQuery(query: String) {
        navigator.reset()
        post { BottomNavController(it).navigateTo(R.id.payment_alt) }
    }

    fun back() = router.navigate { DebugScreens.close() }

    /** The product card flow at its [type]'s screen, by its inner-app link. */
    private fun openCard(type: CardType, query: Uri.Builder.() -> Unit) = post {
        val link = Navigator.productCardUriBuilder().appendQueryParameter("startDest", type.rawValue).apply(query).build()
        it.navigate(NavDeepLinkRequest(link, null, null))
    }

    private fun post(command: (NavController) -> Unit) = navigator.activityExecutor.postAction(command)
}
