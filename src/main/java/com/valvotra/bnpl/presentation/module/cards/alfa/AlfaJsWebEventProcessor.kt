package com.valvotra.bnpl.presentation.module.cards.alfa

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.attach.AttachResult
import javax.inject.Inject

/**
 * For `AlfaFragment`: the bridge between the partner bank's page and the screen. The page calls
 * `mobile.attachCard()`, `detachCard()`, `retry()`, `close()`; the screen tells the page each attach status with
 * `onAttachStatusChanged('<status>')`.
 */
class AlfaJsWebEventProcessor @Inject constructor() {

    fun attachJsInterface(webView: WebView, callbacks: AlfaWebCallbacks) {
        webView.addJavascriptInterface(Bridge(callbacks), "mobile")
    }

    fun onAttachStatusChanged(webView: WebView, status: AttachResult) {
        webView.evaluateJavascript("onAttachStatusChanged('${status.name}')", null)
    }

    /** The page's calls come on a WebView thread; the screen's callbacks run on the main thread. */
    class Bridge(private val callbacks: AlfaWebCallbacks) {
        private val main = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun attachCard() { main.post { callbacks.attachCard() } }

        @JavascriptInterface
        fun detachCard() { main.post { callbacks.detachCard() } }

        @JavascriptInterface
        fun retry() { main.post { callbacks.retry() } }

        @JavascriptInterface
        fun close() { main.post { callbacks.close() } }
    }
}
