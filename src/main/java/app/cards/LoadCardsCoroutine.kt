package app.cards

import app.di.AddCardDependencies
import app.handlers.CardsLoaded
import app.state2.ActionContext

class LoadCardsCoroutine(
    private val dependencies: AddCardDependencies,
    private val state: ActionContext<*>
) {

    /**
     * Banks are refreshed before collection starts, so the first emission collected may already
     * reflect the refresh.
     */
    suspend operator fun invoke() {
        val repository = dependencies.cardsRepository
        repository.refreshBanks()
        // The state flow never completes, so this collects for as long as the coroutine lives.
        repository.sharedFlow.collect {
            // Each emission goes to the store as the list the repository now holds.
            state.dispatch(CardsLoaded(it))
        }
    }
}
