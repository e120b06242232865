package app.cards

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import com.valvotra.bnpl.presentation.module.cards.AddCardFragment
import com.valvotra.bnpl.presentation.module.cards.AddCardViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * The add-card screen's web client: kind 0 of the merged `CardWebViewClient` (moved here). It follows the bank's
 * card page through its load stages and ends the screen when the page goes to a binding result.
 */
class AddCardWebViewClient(
        @JvmField val fragment: AddCardFragment,
        @JvmField val host: WebView,
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Timber.tag("### onPageStarted")
        Timber.d("url = $url")
        val viewModel = fragment.viewModel
        val uri = Uri.parse(url)
        // the card page itself or one of the binding result pages is being loaded
        viewModel.mutableLoadingState.update { state ->
            if (url == viewModel.urlState.value) {
                AddCardViewModel.LoadStage.WebLoading
            } else if (uri.pathSegments.contains("binding_success") || uri.pathSegments.contains("binding_fail")) {
                AddCardViewModel.LoadStage.WebLoading
            } else {
                state
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
        fragment.webViewSslVerifier.onReceivedSslError(handler, sslError)
    }

    override fun onPageFinished(view: WebView, url: String) {
        Timber.tag("### onPageFinished")
        Timber.d("url = $url")
        val viewModel = fragment.viewModel
        val uri = Uri.parse(url)
        viewModel.mutableLoadingState.update { state ->
            if (url == viewModel.urlState.value && state == AddCardViewModel.LoadStage.WebLoading) {
                AddCardViewModel.LoadStage.Ready
            } else {
                state
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Timber.tag("### shouldOverrideUrlLo")
        // The request is assumed to be non-null here; a null request throws.
        Timber.d("url = ${request!!.url}")
        val viewModel = fragment.viewModel
        val url = request.url
        val success = if (url.pathSegments.contains("binding_result_success")) {
            true
        } else if (url.pathSegments.contains("binding_result_failure")) {
            false
        } else {
            // Pages without a binding result segment are left to the WebView to load.
            return false
        }
        // Blocks the WebView callback thread until the result coroutine returns; for
        // success that is only the launch, for failure the finish call itself.
        runBlocking(block = CardBindingResultCoroutine(success, viewModel))
        return true
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        Timber.e("Catch error while user is trying attach card. ErrorCode=${error.errorCode} ErrorDesc=${error.description} URL=${request.url}")
        // ignore errors of side resources
        if (request.url.toString() == host.url) {
            val viewModel = fragment.viewModel
            val cardError = CardInputError(
                    "Catch error while user is trying attach card. ErrorCode=${error.errorCode} ErrorDesc=${error.description}",
                    null,
            )
            val errorJob = viewModel.urlLoadingJob
            // At most one error report runs at a time; repeated main-frame errors while it
            // is active are dropped.
            if (errorJob == null || !errorJob.isActive) {
                viewModel.urlLoadingJob = viewModel.viewModelScope.launch(block = CardErrorReportCoroutine(viewModel, cardError))
            }
        }
    }
}
