package result

import app.result3.ErrorInfo
import app.selvirex.ScreenState
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import results.ResultHandler
import results.ResultRequest

/**
 * For `AddCardViewModel.finishWithResult`: the result screen of a finished screen state (an [ErrorInfo]
 * names its screen id and error); [withTitle] false shows it without its title.
 */
suspend fun ResultHandler.showResult(
    screenState: ScreenState,
    params: OnCloseCallbackParams,
    withTitle: Boolean,
    onClose: Any? = null,
) {
    val error = screenState as? ErrorInfo
    events.sendEvents(listOf(ResultRequest(error?.screenId, error?.throwable, params, withTitle, onClose)))
}

/** For `app/cards/CardSuccessPopupCoroutine.kt`: the result screen configured under [screenId]. */
suspend fun ResultHandler.showError(screenId: String, params: OnCloseCallbackParams, noTitle: Boolean = true) {
    events.sendEvents(listOf(ResultRequest(screenId, null, params, !noTitle, null)))
}
