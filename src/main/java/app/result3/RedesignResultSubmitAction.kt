/*
 * Passes a submit action to the template handler with the previous state and the current screen
 * id. Unlike the job runner, it sends no result event and catches no errors.
 */
package app.result3

import app.deps.ShowAction
import app.galvetec.ResultScreenParams
import app.startup.TemplateActionHandler
import app.state2.ActionContext
import app.template.handleSubmitAction

suspend fun RedesignResultSubmitAction(
    redesignResultViewModel: ShowAction,
    previousState: ActionContext<*>,
    overrideState: ActionContext<*>
) {
    val handler: TemplateActionHandler = redesignResultViewModel.templateActionHandler
    val action = overrideState.action as ResultScreenParams
    handler.handleSubmitAction(
        previousState,
        action,
        redesignResultViewModel.screenArgs.screen.screenId
    )
}
