package app.orders

import app.state2.ActionContext
import app.result.ResultScreenPresenter
import app.cards.ResultCollector

/**
 * Collects the cards state into the action context.
 */
class LoadHomeContent(
    private val holder: ResultScreenPresenter,
    private val listener: ActionContext<*>,
) {

    /**
     * Does not return while the cards state flow stays active, so run it in its own coroutine.
     */
    suspend operator fun invoke() {
        holder.cardsRepository.stateFlow.collect(ResultCollector(listener, 1))
    }

}
