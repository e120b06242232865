package app.cards

import app.di.AddCardDependencies
import app.failures.errorInfoOf
import holders.TaggedHolder
import app.refresh.DataRefresher
import app.result.showResult
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import kotlinx.coroutines.CoroutineScope

/** Refreshes the data, then shows the result screen for the failure of the current action. */
suspend fun CoroutineScope.showError(deps: AddCardDependencies, context: ActionContext) {
    (deps.refresher as DataRefresher).refresh()
    // The action must be a ShowErrorScreenAction; the refresh above finishes before the screen is
    // shown.
    showResult(
        deps.resultHost as TaggedHolder,
        errorInfoOf((context.action as ShowErrorScreenAction).failure),
        OnCloseCallbackParams.DEFAULT,
    )
}
