/*
 * Sends navigation directions through the inherited send, one call after another, so they go out
 * in call order; showMessage sends the fallback pair first, then order details for the given id.
 */
package banner

import app.navigation4.ActionDirections
import androidx.navigation.NavController
import app.navigation4.NavDirections
import app.orders.OrderDetailsHolder
import app.orders.showOrderDetails
import app.screen.BaseUseCase

class BannerScreen(
    layoutId: Int,
) : BaseUseCase(layoutId) {

    suspend fun showMessage(bannerId: String) {
        // The default and action directions go out before the order-details directions.
        showFallbackMessage()
        val directions = OrderDetailsHolder.showOrderDetails(bannerId)
        send(directions)
    }

    suspend fun showFallbackMessage() {
        val directions = NavDirections.openDefault()
        send(directions)

        send(ActionDirections(2131362595))
    }

    companion object {
        /** Задает граф навигации и открывает нижнюю шторку. */
        @JvmStatic
        fun setupViews(navController: NavController) {
            // The graph is set first because NavController cannot navigate without one.
            navController.setGraph(2131820562)
            navController.navigate(app.screen.common.ui.R.id.bottomSheet, null, null)
        }
    }
}
