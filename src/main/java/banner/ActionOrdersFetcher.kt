/*
 * Waits for the first order-list state from the repository that is not loading; it returns the
 * orders when that state is ready and null otherwise, and it logs the throwable when the state is
 * an error.
 */
package banner

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import timber.log.Timber
import app.order.ErrorResult
import app.order.OrderState
import order.OrdersLoading
import app.order.OrdersReady
import kotlinx.coroutines.flow.firstOrNull

class ActionOrdersFetcher(
    private val deps: BannerDeps,
    private val config: ActionConfig
) {
    suspend operator fun invoke(): List<OrderState>? {
        // firstOrNull also gives null if the flow completes while emitting only loading states.
        val orderListState = deps.orderRepository.ordersFlow.firstOrNull { it !is OrdersLoading }
        return if (orderListState is OrdersReady) {
            orderListState.orders
        } else {
            if (orderListState is ErrorResult) {
                Timber.e(orderListState.throwable, "Cannot get order list for $config")
            }
            null
        }
    }
}
