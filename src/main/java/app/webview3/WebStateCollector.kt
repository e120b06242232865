package app.webview3

import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.DataStateBinding
import app.error.ClientException
import errorcheck.CancellationUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** The web page state handling of [BaseWebFragment] (branch 0 of `StateCollector`, moved here with its lines). */
class WebStateCollector(
    val fragment: BaseWebFragment,
    val binding: DataStateBinding,
) : FlowCollector<KeyboardEventLog> {

    override suspend fun emit(value: KeyboardEventLog) {
        val keyboardEvent = value
        val stub = binding.stub

        // Each page state maps to stub and WebView visibility; an unexpected state
        // subclass fails loudly instead of leaving the screen blank.
        when (val state = keyboardEvent.state) {
            is RootDetector -> {
                stub.showLoadingState()
                // Showing the stub before loadUrl keeps the WebView hidden until a later
                // BannerEffect hides the stub.
                fragment.webView.loadUrl(keyboardEvent.uri.toString())
            }
            is BannerEffect -> {
                val uri = keyboardEvent.url
                // The URL is loaded only when the z0 check rejects it.
                if (!uri.isBlank()) fragment.webView.loadUrl(uri)
                // Hiding the stub is what lets the WebView be shown below.
                stub.visibility = View.GONE
            }
            is ApiError -> {
                // Stored client info is cleared before StartupJob runs, so the dialog
                // opens after the reset. The error is still reported below either way.
                if (CancellationUtils.requiresSessionReset(state.throwable)) {
                    fragment.clientInfoDataSource.storage.clear()
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        StartupJob(viewModel).run()
                    }
                }
                fragment.viewModel.onError(fragment.analyticsEvent, state.throwable)
            }
            is RuntimeErrorState -> fragment.viewModel.onError(fragment.analyticsEvent, ClientException(state.error))
            is Interval -> fragment.viewModel.onError(fragment.analyticsEvent, state.error)
            is Initial, is ShellCommands -> stub.showLoadingState()
            else -> throw NoWhenBranchMatchedException()
        }

        val webView = fragment.webView
        // The WebView and stub are kept mutually exclusive, so
        // the WebView shows only while the stub is not visible.
        webView.visibility = if (stub.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }
}
