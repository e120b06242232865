/*
 * Wraps the partner web view screen in the app theme. It fills the screen inside the system bars
 * and feeds the screen the PartnerWebView host's arguments, loading state, view model and auth
 * holder.
 */
package bnpl.profile.jobs

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.addcard.PartnerWebViewAction
import app.designsystem.ValvotraTheme
import com.valvotra.bnpl.presentation.module.partnersdirectory.PartnerWebView

@Composable
internal fun PartnerWebViewContent(
    partnerWebView: PartnerWebView,
    webView: WebView,
    hostScope: ScanTimer,
) {
    ValvotraTheme {
        val modifier =
            Modifier
                .systemBarsPadding()
                .fillMaxSize()
        // Reads the arguments through the host's delegate; only their partnerUrl is passed to the
        // screen.
        val args by partnerWebView.partnerDelegate
        // The no-op callback is remembered once, and the card verification action is rebuilt only
        // when partnerWebView changes.
        PartnerWebViewScreen(
            modifier = modifier,
            webView = webView,
            partnerUrl = args.partnerUrl,
            state = partnerWebView.loadingState,
            propertiesProvider = partnerWebView.propertiesProvider,
            viewModel = partnerWebView.viewModelDelegate.value,
            hostScope = hostScope,
            dummyFun = remember { { } },
            dummyAction = remember(partnerWebView) { { partnerWebView.doAction(PartnerWebViewAction.ActivateCardVerification) } },
            authHolder = partnerWebView.authHolder,
        )
    }
}
