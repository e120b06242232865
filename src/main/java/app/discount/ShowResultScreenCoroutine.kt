/*
 * Maps the failure in the current ShowErrorScreenAction to a result screen through ErrorMapper and
 * shows it with the router, closing back one step. An action of any other type makes the cast
 * throw.
 */
package app.discount

import app.deps.AddCardDependencies
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import app.result3.ResultActions
import app.errors.ErrorMapper

class ShowResultScreenCoroutine(
    private val service: AddCardDependencies,
    private val sink: ActionContext<*>
) {
    suspend fun run() {
        val action = sink.action as ShowErrorScreenAction
        val error = ErrorMapper.toResultScreen(action.failure)
        ResultActions.showResult(service.router, error, OnCloseCallbackParams.BACK_ONE_STEP, false)
    }
}
