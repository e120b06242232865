/*
 * Packs two different no-argument actions into one callable object, picked by the constructor that
 * built it. The first constructor stores Compose text and flag states plus an event callback.
 * Invoking that variant clears them all, bumps the shared counter and emits reset events. The
 * second constructor stores a view model, a WebView, a partner URL and the helpers needed to load
 * it. Invoking that variant logs an analytics event, starts loading the URL and hands everything
 * to loadPartnerWebView. Both variants share the counter, which the web load action also receives.
 */
package app.addcard

import kotlinx.coroutines.flow.MutableStateFlow

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.webkit.WebView

import com.valvotra.bnpl.data.local.entity.partnersdirectory.PartnerUrl

import partners.LoadState
import partners.PartnerWebViewModel
import partners.WebViewEvent

import settings.PartnerWebViewSettings
import stateutils.updateFlag
import bnpl.profile.jobs.PartnerUrlTracker

import webview.PageCallback
import webview.WebViewAction
import webview.loadPartnerWebView

import X4.N_2

class PartnerWebViewAction : () -> Unit {

    /**
     * Only the constructors set this: 0 for the reset variant and 1 for the web load variant.
     * invoke treats any value other than 0 as the web load.
     */
    val mode: Int
    /**
     * These fields are typed Any because each holds a different object in each mode. The casts in
     * invoke are valid only when mode matches the constructor that filled them, so any new
     * constructor must keep that pairing.
     */
    val receiver: Any
    val textOrWebView: Any
    val textOrUrl: Any
    val textOrLoadState: Any
    val flagOrSettings: Any
    val flagOrSource: Any
    val flagOrCallback: Any
    val counter: MutableIntState
    val flagOrTracker: Any

    constructor(
        onEvent: (Any) -> Unit,
        firstText: MutableState<String>,
        secondText: MutableState<String>,
        thirdText: MutableState<String>,
        firstFlag: MutableState<Boolean>,
        secondFlag: MutableState<Boolean>,
        thirdFlag: MutableState<Boolean>,
        counter: MutableIntState,
        lastFlag: MutableState<Boolean>,
    ) {
        this.mode = 0
        this.receiver = onEvent
        this.textOrWebView = firstText
        this.textOrUrl = secondText
        this.textOrLoadState = thirdText
        this.flagOrSettings = firstFlag
        this.flagOrSource = secondFlag
        this.flagOrCallback = thirdFlag
        this.counter = counter
        this.flagOrTracker = lastFlag
    }

    constructor(
        viewModel: PartnerWebViewModel,
        webView: WebView,
        partnerUrl: PartnerUrl,
        loadState: MutableStateFlow<LoadState>,
        settings: PartnerWebViewSettings,
        source: N_2,
        onReload: () -> Unit,
        tracker: PartnerUrlTracker,
        counter: MutableIntState,
    ) {
        this.mode = 1
        this.receiver = viewModel
        this.textOrWebView = webView
        this.textOrUrl = partnerUrl
        this.textOrLoadState = loadState
        this.flagOrSettings = settings
        this.flagOrSource = source
        this.flagOrCallback = onReload
        this.flagOrTracker = tracker
        this.counter = counter
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                (textOrWebView as MutableState<String>).value = ""
                (textOrUrl as MutableState<String>).value = ""
                (textOrLoadState as MutableState<String>).value = ""
                (flagOrSettings as MutableState<Boolean>).value = false
                (flagOrSource as MutableState<Boolean>).value = false
                (flagOrCallback as MutableState<Boolean>).value = false
                // Increments rather than resets, so each reset leaves a new value; for example, 3
                // becomes 4.
                counter.intValue = counter.intValue + 1
                // The last flag is cleared through updateFlag, unlike the three flags above, which
                // are assigned directly.
                updateFlag(flagOrTracker as MutableState<Boolean>, false)
                val onEvent = receiver as (Any) -> Unit
                // Events go out only after every state is cleared: an empty InputChanged first,
                // then ResetRequested.
                onEvent(InputChanged(""))
                onEvent(ResetRequested)
            }
            else -> {
                val viewModel = receiver as PartnerWebViewModel
                // Falls back to the fixed name "webview_screen" when the view model has no current
                // screen name.
                val screenName = viewModel.currentScreenName ?: "webview_screen"
                val event = WebViewEvent(viewModel, false, screenName)
                viewModel.analyticsManager.track(event)
                val partnerUrl = textOrUrl as PartnerUrl
                val webView = textOrWebView as WebView
                val url = partnerUrl.url
                // The URL is loaded before the load state becomes Loading and before
                // loadPartnerWebView receives the view; the view's tag is then set to the same
                // URL.
                webView.loadUrl(url)
                val loadState = textOrLoadState as MutableStateFlow<LoadState>
                loadState.value = LoadState.Loading
                webView.tag = url
                // Two page callbacks on the same view model, told apart only by index 0 and 1.
                val primaryCallback = PageCallback(viewModel, 0)
                val secondaryCallback = PageCallback(viewModel, 1)
                val settings = flagOrSettings as PartnerWebViewSettings
                val tracker = flagOrTracker as PartnerUrlTracker
                val onReload = flagOrCallback as () -> Unit
                val action = WebViewAction(webView, onReload, settings, tracker, counter, 10)
                loadPartnerWebView(
                    settings,
                    loadState,
                    flagOrSource as N_2,
                    null,
                    webView,
                    primaryCallback,
                    secondaryCallback,
                    action
                )
            }
        }
    }
}
