/*
 * Forwards WebView callbacks to a view model and an SSL verifier. Page start and page finish pass
 * the URL to the view model as a Uri. Load errors on the page's own URL become a RuntimeException
 * sent to onWebError. Each navigation asks handlePdfUrl whether the WebView should not load it.
 * Once a referent is gone, the callbacks only log, and navigation goes ahead.
 */
package app.webview3

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import app.screen2.WebViewSslVerifier
import java.lang.ref.WeakReference
import timber.log.Timber

internal class ShopWebViewClient(
    viewModel: WebViewModel,
    webViewSslVerifier: WebViewSslVerifier
) : WebViewClient() {
    companion object {
    }
    /**
     * Weak references let the view model and verifier be collected while the WebView still holds
     * this client.
     */
    private val viewModelRef = WeakReference(viewModel)
    private val sslVerifierRef = WeakReference(webViewSslVerifier)

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        sslVerifierRef.get()?.onReceivedSslError(handler, error) ?: Timber.tag("ShopWebClient")
            .e("Cannot verify ssl. Certificate Verifier is null -> Cannot display web page")
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        viewModelRef.get().also { webViewModel ->
            Timber.tag("ShopWebClient")
                .d("onPageStarted url = $url webViewModel = $webViewModel")
            webViewModel?.onPageStarted(requestUri = url.toUri())
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        viewModelRef.get().also { webViewModel ->
            Timber.tag("ShopWebClient")
                .d("onReceivedError requestUrl = ${request.url} url=${view.url} webViewModel = $webViewModel")

            // Only errors whose request URL equals view.url reach the view model; failures of
            // resources with a different URL are only logged.
            if (request.url.toString() == view.url) {
                webViewModel?.onWebError(
                    RuntimeException("code=${error.errorCode} desc=${error.description}")
                )
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        return viewModelRef.get().let { webViewModel ->
            val shouldNotOpenWebView = webViewModel?.handlePdfUrl(request.url) ?: false
            Timber.tag("ShopWebClient").d(
                "shouldOverrideUrlLoading = $shouldNotOpenWebView " +
                        "url = ${request.url} " +
                        "webViewModel = $webViewModel"
            )
            return@let shouldNotOpenWebView
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        viewModelRef.get().also { webViewModel ->
            Timber.tag("ShopWebClient")
                .d("onPageFinished url = $url webViewModel = $webViewModel")
            webViewModel?.onPageLoaded(url.toUri())
        }
    }
}
