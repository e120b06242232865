/*
 * Exposes methods to JavaScript running in a web view and routes them to the hosting fragment.
 * Each call is first logged through the timer logger. androidEvent maps known event names to a web
 * view reload followed by a close-action analytics event. getAuthInfo starts the view model's auth
 * info provision in its own scope.
 */
package app.webbridge

import android.webkit.JavascriptInterface
import androidx.lifecycle.viewModelScope
import app.webview3.WebViewModel2
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.webview.BaseWebViewFragment
import kotlinx.coroutines.launch
import logging.ScanTimer
import timber.log.Timber

class WebViewJsBridge(
    private val fragment: BaseWebViewFragment,
    private val logger: ScanTimer,
) {
    /**
     * Для js методов должна быть аннотация [JavascriptInterface],
     * иначе webView не будет их видеть.
     */
    @JavascriptInterface
    fun androidEvent(eventName: String) {
        logger.log("web_invoke_native_method_androidEvent eventName=$eventName")
        // Matching is exact and case-sensitive. The three known names differ only in which
        // analytics parameter is tracked after the reload.
        when (eventName) {
            "Approval" -> {
                fragment.reloadWebView()
                val viewModel = fragment.viewModel
                viewModel.trackCloseAction(AnalyticsEventParameters.confirmationButton)
            }

            "Rejection" -> {
                fragment.reloadWebView()
                val viewModel = fragment.viewModel
                viewModel.trackCloseAction(AnalyticsEventParameters.canceledButton)
            }

            "ApprovalOfferta" -> {
                fragment.reloadWebView()
                val viewModel = fragment.viewModel
                viewModel.trackCloseAction(AnalyticsEventParameters.closeButton)
            }

            else -> {
                // Timber.tag sets a one-time tag, which applies to the following warning call.
                Timber.tag("ValvotraWebClient")
                Timber.w("unsupported js event: $eventName")
            }
        }
    }

    @JavascriptInterface
    fun getAuthInfo() {
        logger.log("web_invoke_native_method_getAuthInfo")
        val viewModel = fragment.viewModel
        // JavaScript interface calls arrive on a background thread. The work is launched in
        // viewModelScope, so getAuthInfo returns at once with no value.
        viewModel.viewModelScope.launch {
            viewModel.provideAuthInfo()
        }
    }
}
