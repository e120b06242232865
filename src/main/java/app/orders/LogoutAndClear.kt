package app.orders

import app.result.ResultScreenPresenter
import app.state2.ActionContext

class LogoutAndClear(
    private val holder: ResultScreenPresenter,
    private val listener: ActionContext,
) {

    suspend operator fun invoke() {
        // The first failure skips the remaining refreshes; any exception becomes an error screen
        // action.
        runCatching {
            // The order is orders, then profile, then cards.
            holder.orderRepository.refresh(loading = true)
            holder.clientRepository.refreshProfile()
            holder.cardsRepository.refreshCards()
        }.onFailure {
            listener.dispatch(ShowErrorScreenAction(it))
        }
    }

}
