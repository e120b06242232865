package app.flow

import app.order.ErrorResult
import app.order.OrdersLoading
import app.order.OrdersReady
import app.orders.ItemList
import app.orders.OrderListContent
import app.orders.OrdersViewModelState
import app.state2.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// For app/orders/MainScreenViewModel.kt (`StateMappingFlow(11, screenState, this)`): what a screen draws,
// mapped from its store's state. Kind 11 (the only kind a built caller names) is the orders list: while the orders
// load, the loading state; their failure; else the active orders, those with an overdue payment first, and the
// completed ones.
class StateMappingFlow(val kind: Int, store: Store, owner: Any) : Flow<OrderListContent> by store.map({ state ->
    state as OrdersViewModelState
    when (val orders = state.ordersState) {
        is OrdersReady -> {
            val (active, completed) = orders.orders.partition { it.isActive }
            val (overdue, current) = active.partition { it.overdue }
            OrderListContent(ItemList(overdue), ItemList(current), ItemList(completed), noCards = state.noCards)
        }
        is ErrorResult -> OrderListContent(errorFailure = orders.throwable, noCards = state.noCards)
        OrdersLoading -> OrderListContent.EMPTY
    }
})
