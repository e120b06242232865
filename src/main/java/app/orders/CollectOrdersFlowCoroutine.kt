/*
 * Pushes each order state from the repository flow into the store, leaving a null store state
 * null; the function never returns normally.
 */
package app.orders

import app.result.ResultScreenPresenter
import app.state2.Store

internal suspend fun ResultScreenPresenter.`collectOrdersFlow`(stateHolder: Store): Nothing {
    ordersRepository.ordersFlow.collect { orderState ->
        stateHolder.update { oldState ->
            oldState?.copy(ordersState = orderState)
        }
    }
}
