/*
 * Runs the delete for the card id in the current DeleteCardAction inside runCatching, so any
 * failure is captured instead of thrown. Success launches ClearErrorJobReducer, then dispatches
 * ReloadCardsAction(true). A failure goes to the repository as one ResultRequest whose back action
 * reloads and sends the analytics event.
 */
package app.cards

import app.di.AddCardDependencies
import app.resultscreen.ReloadAction
import app.state2.ActionContext
import app.state2.launch
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import results.ResultRequest

/** Deletes the card; on success updates the state and reloads, on failure shows the result screen. */
suspend fun CoroutineScope.handleLoadError(deps: AddCardDependencies, context: ActionContext<*>) {
    val result = runCatching { deps.cardsRepository.deleteCard((context.action as DeleteCardAction).cardId) }
    result.onSuccess {
        context.launch(ClearErrorJobReducer())
        context.dispatch(ReloadCardsAction(true))
    }
    result.exceptionOrNull()?.let { throwable ->
        if (throwable is CancellationException) throw throwable
        deps.repository.update(listOf(ResultRequest(
            null, throwable,
            OnCloseCallbackParams(
                onBackAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT,
            ), false, null,
        )))
    }
}
