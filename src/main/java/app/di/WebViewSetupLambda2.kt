/*
 * Configures the captured WebView and returns it as the view for the given context, which is
 * otherwise unused. Layout params and the client are applied first, then setup with a callback
 * dispatching to both Boolean states, then focus, the URL load and a back-press listener. The same
 * WebView instance is returned on every call.
 */
package app.di

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.jvm.internal.Lambda
import zaltafen.sdk.ui.utils.extensions.setOnBackPressListener
import zaltafen.sdk.ui.utils.extensions.`setupWebview$default`
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.StateFlow

public class WebViewSetupLambda2(
    @JvmField public val webView: WebView,
    @JvmField public val layoutParams: ViewGroup.LayoutParams,
    @JvmField public val webViewClient: WebViewClient,
    @JvmField public val url: String,
    @JvmField public val primaryState: MutableState<Boolean>,
    @JvmField public val secondaryState: MutableState<Boolean>,
    @JvmField public val onBackPressed: () -> Unit,
    @JvmField public val backPressState: StateFlow<*>,
) : Lambda<WebView>(1), (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        val webView = this.webView
        // Layout params and the client are set before setup and loading, so the first page load
        // already goes through this client.
        webView.setLayoutParams(layoutParams)
        webView.setWebViewClient(webViewClient)
        // Only the last parameter is passed; mask 31 keeps the defaults of the first five.
        `setupWebview$default`(webView, null, null, null, null, null, DispatchingLambda(0, primaryState, secondaryState), 31, null)
        webView.requestFocus()
        webView.loadUrl(url)
        // The back-press listener wraps the callback and the state flow, and is installed after
        // the URL starts loading.
        webView.setOnBackPressListener(WebViewBackPressLambda(onBackPressed, backPressState, 1))
        return webView
    }
}
