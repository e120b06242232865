package ui

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.features.TimeoutHolder
import app.screen2.WebViewSslVerifier
import app.webview3.LoadState
import app.webview4.WebViewPageClient
import kotlinx.coroutines.flow.MutableStateFlow
import logging.ScanTimer

/**
 * For `BaseWebViewFragment`: hands the system bars' insets of [view] to [block] whenever they change.
 */
fun applyInsets(view: View, block: (View, Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        block(v, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        insets
    }
}

/**
 * For `BaseWebViewFragment`: sets up [webView] for the app's pages (scripts and storage on, the page
 * client `WebViewPageClient` that reports the page's [loadState] and checks certificates) and loads the page kept in
 * its tag unless it already shows one. Back goes through the page's history first, then to [backController]; a page
 * that closes its window is hidden through [onHide]; [pageController] reloads the page when it asks for it
 * (`window.location.reload()` of a page that loaded, for the shops page).
 */
@SuppressLint("SetJavaScriptEnabled")
fun TimeoutHolder.initWebView(
    loadState: MutableStateFlow<LoadState>,
    wvScan: ScanTimer,
    webViewSslVerifier: WebViewSslVerifier,
    webView: WebView,
    pageController: (() -> Unit)?,
    backController: () -> Unit,
    onHide: (WebView, Boolean) -> Unit,
) {
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.settings.javaScriptCanOpenWindowsAutomatically = true
    webView.webViewClient = WebViewPageClient(
        this, loadState, wvScan, webViewSslVerifier, webView, null,
        { url -> pageController != null && url == webView.url && loadState.value == LoadState.Ready && run { pageController(); true } },
        null,
    )
    webView.webChromeClient = object : WebChromeClient() {
        override fun onCloseWindow(window: WebView) = onHide(window, true)
    }
    webView.setOnKeyListener { _, keyCode, event ->
        if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return@setOnKeyListener false
        if (webView.canGoBack()) webView.goBack() else backController()
        true
    }
    if (webView.url == null) webView.loadUrl(webView.tag as String)
}
