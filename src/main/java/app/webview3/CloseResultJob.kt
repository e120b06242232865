package app.webview3

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import errorcheck.CancellationUtils
import errormapping.ErrorReasons
import result.showResult
import app.profile.lifecycle.ResultAction

class CloseResultJob(
    private val viewModel: WebViewModel,
    private val error: Throwable?,
    private val event: AnalyticsEvent,
) {
    suspend fun run() {
        val reason = ErrorReasons.fromThrowable(error)
        // A cancellation cause found in the error selects RELOAD_AND_SEND_ANALYTICS_EVENT. Any
        // other error selects WEB_RELOAD_SEND_ANALYTICS_EVENT.
        val closeParams = OnCloseCallbackParams(
            1,
            action = if (CancellationUtils.findCause(error) != null) ResultAction.RELOAD_AND_SEND_ANALYTICS_EVENT
            else ResultAction.WEB_RELOAD_SEND_ANALYTICS_EVENT,
            analyticsEvent = event,
        )
        viewModel.resultLauncher.showResult(reason, closeParams)
    }
}
