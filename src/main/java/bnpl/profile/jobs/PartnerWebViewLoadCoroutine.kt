/*
 * Suspends while collecting the given flow, handing each value to a FlowStepLambda built from the
 * timer, web view and host.
 */
package bnpl.profile.jobs

import android.webkit.WebView
import app.ui.infocard.FlowStepLambda
import com.valvotra.bnpl.presentation.module.partnersdirectory.PartnerWebView
import kotlinx.coroutines.flow.Flow

internal suspend fun PartnerWebViewLoadCoroutine(
    flow: Flow<*>,
    hostScope: ScanTimer,
    webView: WebView,
    partnerWebView: PartnerWebView,
) {
    flow.collect(FlowStepLambda(hostScope, webView, partnerWebView))
}
