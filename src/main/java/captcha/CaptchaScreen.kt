/*
 * Builds the captcha screen as a column with a close button on a themed surface, above an
 * AndroidView hosting the web view from createCaptchaWebView. That web view gets the JavaScript
 * interface, the shared state flow and the timeout holder. A centred loading composable is then
 * handed to a helper together with the flow and the Loading state.
 */
package captcha

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import app.designsystem.ValvotraTheme.LocalValvotraColors
import app.features.TimeoutHolder
import app.webview3.WebViewState
import io.sentry.config.a_2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A top-level value, so the same lambda instance is reused on every recomposition.
 */
private val loadingContent: @Composable () -> Unit = {
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Loading()
    }
}

@Composable
fun CaptchaScreen(
    stateFlow: MutableStateFlow<WebViewState>,
    propertiesProvider: TimeoutHolder,
    webJsInterface: Any,
    onCloseClicked: () -> Unit
) {

    Column {
        // The theme colour is converted with toULong because Compose's Color takes a packed ULong
        // value.
        Surface(Modifier.background(Color(LocalValvotraColors.current.primaryFirst.toULong()))) {
            CloseButton(onClick = onCloseClicked)
        }

        // The factory runs only when the view is first created, and no update block is given, so
        // recomposition never rebuilds the web view.
        AndroidView(
            factory = { context ->
                createCaptchaWebView(context, webJsInterface, stateFlow, propertiesProvider)
            }
        )
    }
    // Shows the loading content while the web view is still in the loading state
    a_2.h(
        stateFlow,
        WebViewState.Loading,
        loadingContent
    )

}
