/*
 * Shows a web page below a header that displays the page title and a loading flag, with back
 * navigation that walks the page history before leaving. One remembered WebView reports its title
 * and load progress into Compose state through a chrome client, and the header reads that state
 * when it recomposes. The header's back action and the system back handler share one rule: go back
 * in the history if possible, otherwise call onBack.
 */
package zaltafen.sdk.ui.base_components.android

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.activity.compose.BackHandler
import common.PreviewSetup
import header.WebViewHeader

// Тестовая функция
@Composable
private fun WebViewWithHeaderTest() {
    PreviewSetup(null)
    WebViewWithHeader("https://ya.ru")
}
@Composable
fun WebViewWithHeader(
    url: String,
    onBack: () -> Unit = {},
) {
    // Recreated on each recomposition; only the one present when the factory runs is attached to
    // the view.
    val client = WebViewClient()
    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    val context = LocalContext.current
    // null, если WebView не удалось создать
    val webView by remember { derivedStateOf { runCatching { WebView(context) }.getOrNull() } }
    // Keyed on Unit, so this runs once and destroys the view when the composable leaves
    // composition. The getter reads the remembered view at that moment.
    DisposableEffect(Unit) {
        onDispose { webView?.destroy() }
    }
    // True while a load is in progress. It is set by update before loading and cleared by the
    // chrome client at 100 percent.
    var progress by remember { mutableStateOf(false) }
    // Placeholder shown until the page reports a title.
    var title by remember { mutableStateOf("Загрузка...") }

    Column(modifier = Modifier) {
        WebViewHeader(
            {
                val current = webView
                if (current != null && current.canGoBack()) {
                    current.goBack()
                } else {
                    onBack()
                }
            },
            onBack,
            { title },
            progress,
            null,
            false,
        )
// WebView
        webView?.let { view ->
            AndroidView(
                factory = {
                    view.apply {
                        layoutParams = params
                        webViewClient = client
                        webChromeClient = object : WebChromeClient() {
                            override fun onReceivedTitle(view: WebView?, receivedTitle: String?) {
                                // A null title is ignored, which keeps the previous title or the
                                // placeholder.
                                if (receivedTitle != null) {
                                    title = receivedTitle
                                }
                            }

                            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                                // For example, 40 gives true and 100 gives false, so the flag
                                // clears only when the page reports full progress.
                                progress = newProgress < 100
                            }
                        }
                    }
                },
                update = { wv ->
// Обновляем URL если изменился
                    if (wv.url != url) {
                        // Set before loading so the header shows progress before the first chrome
                        // callback arrives.
                        progress = true
                        wv.loadUrl(url)
                    }
                }
            )
        }
// Обработка системной кнопки "Назад"
        BackHandler {
            val current = webView
            if (current != null && current.canGoBack()) {
                current.goBack()
            } else {
                onBack()
            }
        }
    }
}
