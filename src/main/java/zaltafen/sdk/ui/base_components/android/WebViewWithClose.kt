/*
 * Shows a full-screen web page with a close button on top and routes system back through the page
 * history. One remembered WebView is shared by the view host, the back handler and the disposal
 * effect. If creating that WebView fails, the page area stays empty and onBack is invoked. Back
 * steps through the history first and calls onClose only when no earlier page is left.
 */
package zaltafen.sdk.ui.base_components.android

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import buttons.CloseButton
import androidx.activity.compose.BackHandler
import common.PreviewSetup
import dimens.StartPadding
import dimens.TopPadding
import widgets.WebViewWithCloseLabel

// Тестовая функция
@Composable
private fun WebViewWithHeaderTest() {
    PreviewSetup(null)
    WebViewWithClose("https://2gis.ru/")
}

@Composable
fun WebViewWithClose(
    url: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
    onRetry: () -> Unit = {},
    onProgress: (Int) -> Unit = {},
    onError: (String) -> Unit = {},
    onClick: () -> Unit = {},
) {
    // This client is built on every recomposition, but only the one present when the factory first
    // runs is attached to the view.
    val client = WebViewClient()
    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    val context = LocalContext.current
    // null, если WebView не удалось создать
    val webView by remember { derivedStateOf { runCatching { WebView(context) }.getOrNull() } }
    // Keyed on the remembered view, so the WebView is destroyed when this composable leaves
    // composition.
    DisposableEffect(webView) {
        // The view is captured here so onDispose destroys the instance that was current when the
        // effect started.
        val view = webView
        onDispose { view?.destroy() }
    }
    // This check runs once when the composable enters composition, so onBack is called a single
    // time if the WebView is null.
    LaunchedEffect(webView) {
        if (webView == null) {
            onBack()
        }
    }
    var showCloseIcon by remember { mutableStateOf(true) }

    Box(modifier = modifier.fillMaxSize()) {
        // WebView
        webView?.let { view ->
            AndroidView(
                factory = {
                    view.apply {
                        // MATCH_PARENT on both axes makes the page fill the Box.
                        layoutParams = params
                        webViewClient = client
                    }
                },
                update = { wv ->
                    if (wv.url != url) {
                        // The update block runs after the factory and again on recompositions. A
                        // load happens only when the shown URL differs from the requested one, so
                        // recomposing with the same url does not reload the page.
                        wv.loadUrl(url)
                    }
                }
            )
        }
        // Обработка системной кнопки "Назад"
        BackHandler {
            val current = webView
            // For example, after opening page A and following a link to B, the first back returns
            // to A. The next back finds no history left and calls onClose.
            if (current != null && current.canGoBack()) {
                current.goBack()
            } else {
                onClose()
            }
        }
        WebViewWithCloseLabel(showCloseIcon, null, 0L, 0L)
        // Кнопка закрытия, 2131231054 — ресурс иконки
        CloseButton(
            Modifier.align(Alignment.TopStart).padding(start = StartPadding, top = TopPadding),
            180f,
            2131231054,
            onClose,
        )
    }
}
