package app.payment2

import app.state2.Store
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * For `OrderPaymentViewModel.orderEvents` (`flow(OrderEventsCollector(store, null, this))`, which
 * `BaseOrderFragment` collects as the view model's actions while it is resumed): the order store's states.
 */
class OrderEventsCollector(
    val store: Store,
    continuation: Any?,
    viewModel: OrderPaymentViewModel,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(store)
    }
}
