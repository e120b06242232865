/*
 * Refreshes the repository's orders, then waits for the first non-loading state. On success it
 * launches the banner-loaded callback; on error it logs the screen id and launches the
 * banner-error callback.
 */
package banner

import app.order.ErrorResult
import order.OrdersLoading
import app.order.OrdersReady
import app.state2.ActionContext
import kotlinx.coroutines.flow.first
import timber.log.Timber

class BannerOrdersLoader(
    private val deps: BannerDeps,
    private val context: ActionContext<*>
) {
    suspend operator fun invoke() {
        deps.orderRepository.refreshOrders()
        when (val state = deps.orderRepository.ordersFlow.first { it !is OrdersLoading }) {
            is OrdersReady -> context.launch { it.onBannerOrdersLoaded() }
            is ErrorResult -> {
                Timber.e(state.throwable, "Error loading orders for banner ${context.state.screenId}")
                context.launch { it.onBannerError() }
            }
            OrdersLoading -> Unit
        }
    }
}
