package app.cards

import app.di.AddCardDependencies
import app.errors.ErrorMapper
import app.cards.ShowErrorCoroutine
import holders.TaggedHolder
import app.resultscreen.ReloadAction
import app.result3.ErrorInfo
import app.result.showResult
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import kotlinx.coroutines.CoroutineScope

/** Deletes the card; on success updates the state and reloads, on failure shows the result screen. */
suspend fun CoroutineScope.handleLoadError(deps: AddCardDependencies, context: ActionContext) {
    // The action must be a DeleteCardAction, otherwise the cast throws.
    val result = (deps.cardDeleter as CardTokenLoader).deleteCard((context.action as DeleteCardAction).cardId)
    result.onSuccess {
        context.updateState(ShowErrorCoroutine(context, 8))
        // After a successful delete the list is reloaded with the analytics flag set.
        context.dispatch(ReloadCardsAction(true))
    }
    // On failure the result screen is closed with a reload that also sends the analytics event.
    result.exceptionOrNull()?.let { throwable ->
        showResult(
            deps.resultHost as TaggedHolder,
            ErrorInfo(null, throwable, ErrorMapper),
            OnCloseCallbackParams(
                resultCode = 0,
                reloadAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT,
            ),
        )
    }
}
