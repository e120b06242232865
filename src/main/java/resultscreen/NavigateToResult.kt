package resultscreen

import app.result3.ErrorInfo
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import result.ResultScreenLauncher

/**
 * Gap filled for `app/webview3/ShowResultCoroutine.kt`: shows the result screen of [error] (its screen id, none for
 * the default error screen), closed as [onCloseParams] say.
 */
suspend fun ResultScreenLauncher.navigateToResult(error: ErrorInfo, onCloseParams: OnCloseCallbackParams) {
    showScreenById(error.screenId, onCloseParams, false, null, null)
}
