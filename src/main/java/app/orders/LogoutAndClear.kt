package app.orders

import app.result.ResultScreenPresenter
import app.state2.ActionContext
import kotlin.coroutines.cancellation.CancellationException

class LogoutAndClear(
    private val holder: ResultScreenPresenter,
    private val listener: ActionContext<*>,
) {

    suspend operator fun invoke() {
        // The first failure skips the remaining refreshes; any exception other than cancellation
        // becomes an error screen action.
        runCatching {
            // The order is orders, then profile, then cards.
            holder.orderRepository.refresh(loading = true)
            holder.clientRepository.refreshProfile()
            holder.cardsRepository.refreshCards()
        }.onFailure {
            if (it is CancellationException) throw it
            listener.dispatch(ShowErrorScreenAction(it))
        }
    }

}
