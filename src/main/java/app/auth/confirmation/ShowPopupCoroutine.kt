/*
 * Shows the auth-id error popup through ResultActions, using the environment's tagged holder and
 * an empty result UI state on close. It then returns the request's state unchanged.
 */
package app.auth.confirmation

import app.cards.analytics.EmptyResultUiState
import app.dispatch.LocationTracker
import holders.TaggedHolder
import app.result3.ErrorInfo
import app.result3.ResultActions
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class ShowPopupCoroutine(private val environment: LocationTracker) {
    suspend operator fun invoke(request: ActionContext<*>): Any {
        ResultActions.showResult(
            this.environment.taggedHolder as TaggedHolder,
            ErrorInfo("error_screen_auth_id_popup", null, null),
            OnCloseCallbackParams(2, resultUiState = EmptyResultUiState())
        )
        return request.state
    }
}
