/*
 * Opens the result screen for the failure carried by a ShowErrorScreenAction, using the default
 * close behaviour.
 */
package app.orders

import app.result.ResultScreenPresenter
import app.result3.ErrorInfo
import app.result3.showResult
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class OnCloseCallbackCoroutine(
    private val userSession: ResultScreenPresenter,
    private val event: ActionContext<*>,
) {
    suspend operator fun invoke() {
        // The cast requires a ShowErrorScreenAction; any other action throws ClassCastException
        // before anything is shown.
        userSession.router.showResult(
            ErrorInfo(
                null,
                (event.action as ShowErrorScreenAction).failure,
                null,
            ),
            OnCloseCallbackParams.DEFAULT,
        )
    }
}
