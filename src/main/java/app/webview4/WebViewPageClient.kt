/*
 * A WebViewClient that maps page lifecycle callbacks onto a shared MutableStateFlow of PageState
 * and logs each callback through the optional ScanTimer. onPageStarted moves the state to Loading.
 * onPageFinished moves it to Ready, keeps an Error, or reloads from the view's tag.
 * onReceivedError sets Error only for the main page. The pageStarted flag links the start and
 * finish callbacks, and URL-override decisions, history updates and SSL handling are passed to the
 * injected callbacks or verifier.
 */
package app.webview4

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import app.features.TimeoutHolder
import app.screen2.WebViewSslVerifier
import app.webview3.LoadState as PageState
import app.features.AppProperties
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.ScanTimer

internal class WebViewPageClient(private val config: TimeoutHolder, private val state: MutableStateFlow<PageState>, private val logger: ScanTimer?, private val sslVerifier: WebViewSslVerifier?, private val webView: WebView, private val onPageStartedCallback: ((String) -> Unit)?, private val urlOverrideCallback: (String) -> Boolean, private val visitedHistoryCallback: ((String) -> Unit)?) : WebViewClient() {
    /**
     * Set on the first onPageStarted and never reset, so the base-URL reload in onPageFinished can
     * only happen before any page has started.
     */
    private var pageStarted = false

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        logger?.log("doUpdateVisitedHistory=$url")
        if (url != null) {
            visitedHistoryCallback?.invoke(url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        logger?.log("onPageFinished=$url")
        state.update {
            when {
                // An Error survives page finish and is replaced only by the next onPageStarted.
                it == PageState.Error -> PageState.Error
                // Before any page has started, landing on the configured URL reloads the URL kept in the view's tag.
                !pageStarted && url.contains(AppProperties.of(config).baseUrl) -> {
                    // The view's tag must hold a String, or the cast throws.
                    view.loadUrl(view.tag as String)
                    PageState.Loading
                }

                else -> PageState.Ready
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        logger?.log("onPageStarted=$url")
        pageStarted = true
        state.value = PageState.Loading
        onPageStartedCallback?.invoke(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        logger?.let {
            val url = request.url
            val description = error.description
            val errorCode = error.errorCode
            it.log("onReceivedError=$url $description $errorCode")
        }
        // Compares against the client's own webView rather than the callback's view, so failures
        // of subresources such as an image on the current page leave the state unchanged.
        if (webView.url == request.url.toString()) {
            state.value = PageState.Error
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        logger?.log("onReceivedSslError=${error.url}")
        // Without a verifier the default handling applies, which cancels the load.
        sslVerifier?.onReceivedSslError(handler, error) ?: super.onReceivedSslError(view, handler, error)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        logger?.log("deprecated shouldOverrideUrlLoading=$url")
        // A null URL returns false, leaving the WebView to load it itself.
        return url != null && urlOverrideCallback(url)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        logger?.log("shouldOverrideUrlLoading=${request.url}")
        // Returning true stops the WebView from loading the URL, so the callback alone decides
        // whether navigation is taken over.
        return urlOverrideCallback(request.url.toString())
    }
}
