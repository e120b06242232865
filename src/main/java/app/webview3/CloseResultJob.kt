/*
 * Turns an error from the web screen into navigation to a result screen. It maps the throwable to
 * a reason, picks a reload action from whether a cancellation cause is found, and sends both
 * through the view model's resultLauncher; WebViewModel.onError starts it.
 */
package app.webview3

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import errorcheck.CancellationUtils
import errors.ErrorMapper
import resultscreen.navigateToResult
import app.resultscreen.ReloadAction

class CloseResultJob(
    private val viewModel: WebViewModel,
    private val error: Throwable?,
    private val event: AnalyticsEvent,
) {
    suspend fun run() {
        val reason = ErrorMapper.mapError(error)
        val closeParams = OnCloseCallbackParams(
            1,
            onBackAction = if (CancellationUtils.findCause(error) != null) ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT
            else ReloadAction.WEB_RELOAD_SEND_ANALYTICS_EVENT,
            analyticsEvent = event,
        )
        viewModel.resultLauncher.navigateToResult(reason, closeParams)
    }
}
