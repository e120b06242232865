/*
 * Defines deep-link actions that, when invoked with a NavController, build a URI from the shared
 * product card builder and navigate to it. Each variant adds a startDest query parameter that
 * picks the screen, plus one parameter that carries its own data.
 */
package app.navigation5

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest as DeepLinkRequest
import app.auth.Navigator as NavigatorHolder
import card.CardType as ScreenCallback
import app.deeplink.DeepLinkSource as ProductRoute
import com.valvotra.bnpl.productcard.api.LandingFromSource

/**
 * As a Function1, an action can be passed anywhere a (NavController) -> Unit is expected and
 * called directly.
 */
internal sealed interface DeepLinkAction: Function1<NavController, Unit> {

    class ProductCardLink(
        val navigator: NavigatorHolder,
        val route: ProductRoute
    ) : DeepLinkAction {
        override fun invoke(p1: NavController) {
            // Example: for a route id of 42, the URI gains startDest set to the product card raw
            // value and productId=42. The request carries only the URI, with no action or MIME
            // type.
            NavigatorHolder.productCardUriBuilder()
                .appendQueryParameter(
                    "startDest",
                    ScreenCallback.PRODUCT_CARD.rawValue
                )
                .appendQueryParameter(
                    "productId",
                    route.id
                )
                .build()
                .let { dest: Uri ->
                    p1.navigate(DeepLinkRequest(dest, null, null))
                }
        }
    }

    class BnplLandingLink(
        val navigator: NavigatorHolder,
        val landingFrom: LandingFromSource
    ) : DeepLinkAction {
        /**
         * Same builder and request shape as ProductCardLink. Only the start screen and the
         * landingFrom parameter differ, and the raw value of landingFrom is passed unchanged.
         */
        override fun invoke(p1: NavController) {
            NavigatorHolder.productCardUriBuilder()
                .appendQueryParameter(
                    "startDest",
                    ScreenCallback.VALVOTRA_LANDING.rawValue
                )
                .appendQueryParameter(
                    "landingFrom",
                    landingFrom.rawValue
                )
                .build()
                .let { dest: Uri ->
                    p1.navigate(DeepLinkRequest(dest, null, null))
                }
        }
    }
}
