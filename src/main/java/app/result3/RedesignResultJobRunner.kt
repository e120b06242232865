/*
 * Runs a template action for the result screen. The handler processes it against the previous
 * state and screen id, and then a result event is sent. Unless the handler reports a finish, the
 * current content goes to handleActionResult. Any thrown error goes to handleActionResult with the
 * unchanged state.
 */
package app.result3

import app.deps.ShowAction
import app.galvetec.ResultScreenParams
import app.startup.TemplateActionHandler
import app.state2.ActionContext
import app.util.createResultEvent

suspend fun RedesignResultJobRunner(
    redesignResultViewModel: ShowAction,
    previousState: ActionContext<*>,
    overrideState: ActionContext<*>
) {
    try {
        val handler: TemplateActionHandler = redesignResultViewModel.templateActionHandler
        val action = overrideState.action as ResultScreenParams
        val isFinish = handler.handleAction(
            previousState,
            action,
            redesignResultViewModel.screenArgs.screen.screenId
        )
        redesignResultViewModel.eventSender.send(
            createResultEvent(
                redesignResultViewModel.screenArgs.screen,
                true,
                null
            )
        )
        if (!isFinish) {
            ShowAction.handleActionResult(
                redesignResultViewModel, null, overrideState.action as ResultScreenParams,
                (overrideState.state as RedesignResultState).content
            )
        }
    } catch (e: Throwable) {
        ShowAction.handleActionResult(
            redesignResultViewModel, e, overrideState.action as ResultScreenParams, overrideState.state
        )
    }
}
