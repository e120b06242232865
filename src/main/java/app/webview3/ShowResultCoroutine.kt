/*
 * Maps the exception with ErrorMapper and opens the result screen. Closing that screen steps back
 * once and tracks a non-popping WebViewAnalyticsEvent, which is named webview_screen when
 * eventName is null.
 */
package app.webview3

import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import errors.ErrorMapper
import app.error.ClientException
import resultscreen.navigateToResult

class ShowResultCoroutine(private val viewModel: WebViewModel2, private val exception: ClientException) {
    suspend operator fun invoke() = viewModel.navigator.navigateToResult(
        error = ErrorMapper.mapError(exception),
        onCloseParams = OnCloseCallbackParams(
            navigateBackSteps = 1,
            analyticsEvent = WebViewAnalyticsEvent(
                viewModel = viewModel,
                shouldPopScreen = false,
                eventName = viewModel.eventName ?: "webview_screen",
            ),
        ),
    )
}
