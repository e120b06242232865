/*
 * Collects the flow only while the lifecycle is at least minActiveState. repeatOnLifecycle cancels
 * collection when the state drops below that level and restarts it on return, suspending until the
 * lifecycle is destroyed.
 */
package bnpl.profile.jobs

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.presentation.module.partnersdirectory.PartnerWebView
import kotlinx.coroutines.flow.Flow

internal suspend fun PartnerWebViewObserveCoroutine(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<*>,
    hostScope: ScanTimer,
    webView: WebView,
    partnerWebView: PartnerWebView,
) {
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        PartnerWebViewLoadCoroutine(flow, hostScope, webView, partnerWebView)
    }
}
