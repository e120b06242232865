package app.cards

import app.di.AddCardDependencies
import results.ResultRequest
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import kotlinx.coroutines.CoroutineScope

/** Refreshes the data, then shows the result screen for the failure of the current action. */
suspend fun CoroutineScope.showError(deps: AddCardDependencies, context: ActionContext<*>) {
    deps.cardsRepository.refreshBanks()
    // The action must be a ShowErrorScreenAction; the refresh above finishes before the screen is
    // shown.
    deps.repository.update(listOf(ResultRequest(
        null, (context.action as ShowErrorScreenAction).failure,
        OnCloseCallbackParams.DEFAULT, false, null,
    )))
}
