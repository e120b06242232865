package app.reducers

import app.card.flow.Loading
import app.card.flow.Reload
import app.card.flow.SpecialConfigFailed
import app.card.flow.SpecialConfigLoaded
import app.card.flow.SpecialState
import app.coroutine2.ParcelCreator
import app.di.ActionCallback
import app.handlers.actionBucket
import app.state2.ActionBucket
import app.state2.ActionContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * For app/card/flow/SpecialDialogViewModel (`Store.create(..., ReducerFactory(dependencies, 20))`): the
 * special dialog's store handlers; [Loading] and [Reload] load the screen of the dialog's style from the server, unless
 * a load runs; its end is written by the tree's updates ([SpecialConfigLoaded], [SpecialConfigFailed]). [kind] is kept
 * as its caller passes it.
 */
class ReducerFactory(dependencies: ParcelCreator, val kind: Int) : List<ActionBucket> by listOf(
    actionBucket<SpecialState, Loading>(Loading::class) { load(dependencies.screensLoader) },
    actionBucket<SpecialState, Reload>(Reload::class) { load(dependencies.screensLoader) },
)

private fun ActionContext<SpecialState>.load(loader: ActionCallback): SpecialState {
    if (state.screensConfigJob?.isActive == true) return state
    val scope: CoroutineScope = this
    val job = scope.launch {
        val result = loader.screensLoader(state.screenId)
        update(result.fold({ SpecialConfigLoaded(this@load, it, 2) }, { SpecialConfigFailed(this@load, it, 2) }))
    }
    return state.copy(screenConfig = app.state2.Loading.INSTANCE, screensConfigJob = job)
}
