package resultscreen

import app.result3.ErrorInfo
import app.result3.UNKNOWN_ERROR_SCREEN
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import result.ResultScreenLauncher

/**
 * For `app/webview3/ShowResultCoroutine.kt`: shows the result screen of [error] (its screen id; none is
 * the unknown error screen, asked for by its id as `fragments.ObserveEvents` does, so that [onCloseParams] hold), closed
 * as [onCloseParams] say.
 */
suspend fun ResultScreenLauncher.navigateToResult(error: ErrorInfo, onCloseParams: OnCloseCallbackParams) {
    showScreenById(error.screenId ?: UNKNOWN_ERROR_SCREEN, onCloseParams, false, null, null)
}
