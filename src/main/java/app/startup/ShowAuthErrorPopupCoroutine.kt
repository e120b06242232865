/*
 * Shows the result screen for the authentication error popup through the view model's result
 * router.
 */
package app.startup

import app.result3.ErrorInfo
import app.result3.ResultActions
import app.cards.analytics.EmptyResultUiState
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

private suspend fun showAuthErrorPopupCoroutine(viewModel: MainViewModel) {
    ResultActions.showResult(
        viewModel.resultRouter,
        ErrorInfo("error_screen_auth_id_popup", null, null),
        OnCloseCallbackParams(onCloseCallback = 1, analytics = EmptyResultUiState())
    )
}
