package app.result3

import app.buttons.isClose
import app.coroutine2.CancelOnCloseScope
import app.deps.ShowAction
import app.galvetec.ResultScreenParams
import app.handlers.actionBucket
import app.state2.Action
import app.state2.ActionBucket
import app.state2.ActionContext
import app.state2.Failure
import app.state2.Ready
import app.state2.Store
import app.state2.Tagged
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/** For `RedesignResultViewModel` (dispatched when it is created): prepare the screen's content. */
object RootDetector : Action

/** For `RedesignResultViewModel` (`Store.createStore(initialState, viewModelScope, onAction)`). */
fun Store.Companion.createStore(initialState: Tagged, viewModelScope: CoroutineScope, onAction: RedesignResultActions): Store =
    Store.create(CancelOnCloseScope(viewModelScope.coroutineContext), initialState, onAction.buckets)

/**
 * The redesigned result screen's store handlers: kind 17 of the merged `app.state4.ActionReducer`, which the view
 * model names (`ActionReducer(args, 17)`), as its own class. [RootDetector] prepares the content from the screen's
 * config (a failure to build it is kept as the content); a dialog's or popup's button click ([DialogTemplateAction],
 * [PopupAutoTemplateAction]) runs its action unless one still runs: a close button leaves the screen by the close
 * parameters' back steps (one when none is given), unless they name a back-stack entry (the button handler popped to
 * it already) or the screen was opened from a push.
 */
class RedesignResultActions(private val args: ShowAction) {

    val buckets: List<ActionBucket> = listOf(
        on(RootDetector::class) {
            val content = try {
                Ready(args.prepareContent())
            } catch (e: RuntimeException) {
                Timber.d(e)
                Failure(e)
            }
            state.copy(content = content)
        },
        on(DialogTemplateAction::class) { doTemplateAction(it) },
        on(PopupAutoTemplateAction::class) { doTemplateAction(it) },
    )

    private fun ActionContext<RedesignResultState>.doTemplateAction(action: ResultScreenParams): RedesignResultState {
        if (state.doTemplateActionJob?.isActive == true) return state
        val job = stateMachine.context.launch {
            if (action.buttonConfig().isClose) {
                navigateBack(action)
            } else {
                Timber.w("Cannot determine action by $action")
            }
        }
        return state.copy(doTemplateActionJob = job)
    }

    private suspend fun navigateBack(action: ResultScreenParams) {
        val params = action.onCloseCallbackParams()
        if (params?.navigateBackStackEntryId != null) return
        if (params?.dataParams?.getBoolean("navigateFromPush") == true) return
        repeat(params?.navigateBackSteps ?: 1) { args.interactor.navigateUp() }
    }

    private fun <A : Action> on(
        actionClass: KClass<A>,
        block: suspend ActionContext<RedesignResultState>.(A) -> Tagged,
    ): ActionBucket = actionBucket(actionClass, block)
}
