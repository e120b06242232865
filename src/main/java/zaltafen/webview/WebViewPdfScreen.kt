/*
 * Shows a web view for a URL and, once loadingFlag turns false, swaps it for an action button, so
 * that one remembered state picks the branch. While the web view shows, a URL it reports is kept
 * in urlState, and a spring animation fades a footer in. Clearing urlState fades the footer out
 * again. The button's callback sets loadingFlag back to true, and the footer can set it to false.
 */
package zaltafen.webview

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.setup.SetupBlock
import app.elk.AppStateRepository
import app.elk.AppStateSource
import footer.FooterItem
import org.koin.java.KoinJavaComponent
import partner.PartnerProperties
import zaltafen.sdk.ui.base_components.android.WebViewWithClose
import app.profile.ui.OffsetUtils
import ui.util.ScreenRecordingCallback
import widgets.ActionButton

/**
 * Resolved from Koin on first access under a lock, so concurrent first reads resolve it once. The
 * value is later cast to AppStateRepository, so the bound instance must be one.
 */
val lazyHolder: AppStateSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    KoinJavaComponent.get(AppStateSource::class.java)
}

@Composable
fun showPdfWebView(
    url: String,
    modifier: Modifier,
    onBack: () -> Unit,
    onLoad: () -> Unit,
    onUrlChange: (String) -> Unit,
    onReload: () -> Unit,
    onError: () -> Unit,
    onFinish: () -> Unit
) {
    val k2 = ScreenRecordingCallback.resolve(
        (OffsetUtils.collectState((lazyHolder as AppStateRepository).state).value as PartnerProperties).style
    )
    // Starts as true, so the first composition always shows the web view.
    val loadingFlag = remember { mutableStateOf(true) }
    if (!loadingFlag.value) {
        onReload()
        val errorFlag = remember(onError, loadingFlag) {
            {
                onError()
                loadingFlag.value = true
            }
        }
        ActionButton.Show(k2, onLoad, errorFlag)
    } else {
        val urlState = remember { mutableStateOf("") }
        // WebViewWithClose gets this to set loadingFlag to false, which recomposes into the button
        // branch.
        val urlAccess = remember(loadingFlag) { { loadingFlag.value = false } }
        val urlSetter = remember(urlState) { { value: String -> urlState.value = value } }
        WebViewWithClose(url, modifier, onBack, onLoad, urlAccess, urlSetter, onUrlChange, onFinish)
        val progress = animateFloatAsState(
            if (!urlState.value.isBlank()) 1.0f else 0.0f,
            spring(stiffness = 50.0f),
            label = "WebViewPDFScreen"
        )
        // The footer stays while progress is above zero, so after urlState is cleared it remains
        // through the fade-out and shows the now-empty value.
        if (progress.value.toFloat() != 0.0f) {
            val value = urlState.value
            val progressModifier = OffsetUtils.fade(modifier, progress.value.toFloat())
            val fAccess = remember(urlState) { { urlState.value = "" } }
            val fSetter = remember(loadingFlag) { { loadingFlag.value = false } }
            FooterItem.Show(value, progressModifier, onBack, fAccess, fSetter, SetupBlock.stringConsumerBlock, onUrlChange)
        }
    }
}
