package app.cards

import app.di.AddCardDependencies
import app.state2.ActionContext
import kotlinx.coroutines.cancelAndJoin

/** Cancels the running delete job, refreshes the data and loads the cards again. */
suspend fun ActionContext<*>.observeState(deps: AddCardDependencies): Any? {
    // The dismiss effect is sent only for reloads that also send analytics.
    if ((action as ReloadCardsAction).isSendAnalyticsEvent) {
        dispatch(DismissEffect.INSTANCE)
    }
    val job = (state as CardsListViewModelState).deleteCardJob
    if (job != null) {
        // Waits for the delete job to finish cancelling so it cannot race the reload below.
        job.cancelAndJoin()
    }
    deps.cardsRepository.refreshBanks()
    dispatch(LoadCardsAction)
    return state
}
