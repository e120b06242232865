package webview

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Stand-in for the sign-in SDK's web sign-in page (the SDK is not served here): a WebView that opens [url]. A
 * redirect to any other scheme than http(s) (the bank sends the person back to the app's callback) is handed to
 * the app that owns it and reported through [onCloseTab]; a WebView that can't be made gives [onWebViewNotAllow],
 * a page with a bad certificate [onReject], a failed page [onPageError] and a retry (after [onPageErrorClick]).
 */
@Composable
fun showPdfWebView(
    url: String,
    modifier: Modifier,
    onWebViewNotAllow: () -> Unit,
    onReject: () -> Unit,
    onCloseTab: (Uri) -> Unit,
    onPageError: () -> Unit,
    onPageErrorClick: () -> Unit,
    onBackPress: () -> Unit,
) {
    val failed = remember { mutableStateOf(false) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    BackHandler { webView.value?.takeIf { it.canGoBack() }?.goBack() ?: onBackPress() }
    if (failed.value) {
        Column(modifier) {
            Text("Не удалось загрузить страницу")
            Button(onClick = { onPageErrorClick(); failed.value = false }) { Text("Повторить") }
        }
        return
    }
    AndroidView(modifier = modifier, factory = { context ->
        val view = try {
            WebView(context)
        } catch (e: RuntimeException) {
            onWebViewNotAllow()
            return@AndroidView android.view.View(context)
        }
        view.settings.javaScriptEnabled = true
        view.webViewClient = object : WebViewClient() {
            @Deprecated("The request form calls this one")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                if (uri.scheme == "http" || uri.scheme == "https") return false
                view.context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                onCloseTab(uri)
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    onPageError()
                    failed.value = true
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel()
                onReject()
            }
        }
        webView.value = view
        view.loadUrl(url)
        view
    })
}
