/*
 * Draws the partner web view screen. It builds remembered callbacks that send retry, refresh and
 * 3DS SDK actions to the WebViewModel and passes them to the content layout. It then collects the
 * screen state flow with Loading as the default, and fades extra screen content in and out with
 * isVisible. Each remember lists every value its lambda captures as a key, so a callback is
 * rebuilt only when one of its inputs changes.
 */
package bnpl.profile.jobs

import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.actions2.ScreenContent
import app.addcard.PartnerWebViewAction
import app.auth.AuthHolder
import app.bnpl.effects.ComposeScreenContent
import app.designsystem.ValvotraTheme
import app.features.TimeoutHolder
import app.webview3.PartnerWebViewState
import app.webview3.WebViewModel
import com.valvotra.bnpl.data.local.entity.partnersdirectory.PartnerUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun PartnerWebViewComposable(
    partnerUrl: PartnerUrl,
    webView: WebView,
    viewModel: WebViewModel,
    onRetry: () -> Unit,
    scope: MutableStateFlow<PartnerWebViewState>,
    propertiesProvider: TimeoutHolder,
    hostScope: ScanTimer,
    authHolder: AuthHolder,
    isVisible: Boolean,
    theme: NodeFlags,
    modifier: Modifier,
    coroutineScope: CoroutineScope,
    pagerState: ProfileService,
) {
    // A partner badge adds bottom padding of the theme's x size so the content stays clear of it;
    // without a badge no padding is added.
    val contentLayoutModifier =
        if (partnerUrl.partnerBadge != null) Modifier.padding(bottom = ValvotraTheme.currentDimens.size.x) else Modifier
    // Keyed on viewModel, webView and onRetry, so recomposition reuses the same lambda while these
    // stay unchanged.
    val onRetryAction = remember(viewModel, webView, onRetry) { { viewModel.doAction(PartnerWebViewAction.ActionWebView(webView, onRetry)) } }
    val onRefresh = remember(viewModel, onRetry) { { viewModel.doAction(PartnerWebViewAction.Refresh(onRetry)) } }
    // theme is captured and is a key, so a changed theme alone rebuilds this lambda.
    val retryAction = remember(viewModel, webView, partnerUrl, scope, propertiesProvider, hostScope, onRetry, authHolder, theme) {
        {
            viewModel.doAction(PartnerWebViewAction.Open3dsSdk(webView, scope, propertiesProvider, partnerUrl, hostScope, onRetry, authHolder, theme))
        }
    }
    PartnerWebViewContentLayout(
        modifier = contentLayoutModifier,
        webView = webView,
        onRetryAction = onRetryAction,
        onRefresh = onRefresh,
        retryAction = retryAction,
    )

    CollectAsStateWithValue(
        stateFlow = scope,
        default = PartnerWebViewState.Loading,
        block = { ComposeScreenContent(viewModel) },
    )
    // Fades in when isVisible turns true and fades out when it turns false.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ScreenContent(modifier, coroutineScope, pagerState)
    }
}
