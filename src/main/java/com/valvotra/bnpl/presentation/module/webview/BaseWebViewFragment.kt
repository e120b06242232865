/*
 * Shows web content in a WebView that a companion SoftReference keeps across fragment instances,
 * so the same URL can reuse a page that is already loaded. onViewCreated sends an open event and
 * names a ScanTimer from the args. It then reuses the cached WebView only when its tag matches the
 * URL, the screen is neither a document nor shops, and the view has no parent; otherwise it
 * creates and caches a new one. The view is attached, given the "mobile" JS bridge and configured
 * through initWebView. Two collectors run view-model scripts and toggle visibility from loadState.
 * onDestroyView detaches the view so a later instance can take it.
 */
package com.valvotra.bnpl.presentation.module.webview

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.Fragment
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DataStateBinding
import logging.ScanTimer
import fragmentutils.doOnBackPressed
import fragmentutils.findActivity
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import app.webbridge.WebViewJsBridge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import properties.PropertyKey
import app.features.TimeoutHolder
import app.screen2.WebViewSslVerifier
import ui.applyInsets
import ui.initWebView
import app.webview3.BaseWebViewFragmentArgs
import app.webview3.LoadState
import app.webview3.WebViewModel2
import app.webview3.WebViewAnalyticsEvent as WebViewOpenEvent

@AndroidEntryPoint(Fragment::class)
open class BaseWebViewFragment : Hilt_BaseWebViewFragment(R.layout.fragment_base_web_view) {

    /**
     * navArgs is lazy; params reads it on each access.
     */
    private val argsViewModel = navArgs<BaseWebViewFragmentArgs>()

    private val params: BaseWebViewFragmentArgs get() = argsViewModel.value

    @Inject
    lateinit var propertiesProvider: TimeoutHolder

    @Inject
    lateinit var webViewSslVerifier: WebViewSslVerifier

    /**
     * Set to Ready for a reused WebView and to Loading for a new one. It is then handed to
     * initWebView and drives container visibility below.
     */
    private val loadState = MutableStateFlow<LoadState>(value = LoadState.Loading)

    private val webViewModel by viewModels<WebViewModel2>()
    val viewModel: WebViewModel2 get() = webViewModel
    private val attached = AtomicBoolean(false)


    override fun onDestroyView() {
        super.onDestroyView()
        // Отсоединяем WebView от родителя и убираем JS-интерфейс
        cachedWebView.get()?.apply {
            // Detaching is what makes the parent == null check in the next onViewCreated accept
            // this WebView for reuse.
            removeJavascriptInterface("mobile")
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cached WebView holds this fragment's clients and its activity, so it goes with the
        // fragment unless another view shows it.
        if (cachedWebView.get()?.parent == null) cachedWebView.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsets(view) { v, insets -> v.updatePadding(top = insets.top) }
        // When the view model has no eventName, the event uses "webview_screen".
        webViewModel.analyticsManager.trackEvent(
            WebViewOpenEvent(
                webViewModel,
                false,
                webViewModel.eventName ?: "webview_screen"
            )
        )
        doOnBackPressed {
            findNavController().navigateUp()
        }
        // isShops is checked first, so args with both flags set give "wb_base_shops".
        val screenName = when {
            params.isShops -> "wb_base_shops"
            params.isDocument -> "wb_base_document"
            else -> "wb_base"
        }
        // Only a value equal to true turns debug on; null or any other value gives false.
        val isDebug = propertiesProvider.get(PropertyKey.DEBUG_WEB_VIEW) == true
        val timer = ScanTimer(
            screenName,
            isDebug
        )

        val jsBridge = WebViewJsBridge(this, timer)
        val binding = DataStateBinding.bind(view)
        // Если WebView из статического хранилища открыт с другим URL или это документ/магазины — сбрасываем его
        val cachedUrl = cachedWebView.get()?.let { it.tag as String }

        if (cachedUrl != params.url || params.isDocument || params.isShops) {
            cachedWebView.clear()
        }
        // The tag holds the URL that was set when this WebView was created.
        var webView = cachedWebView.get()
        // Проверяем, не находится ли WebView в другом родителе
        if (webView?.parent != null) webView = null

        // A reused page is treated as loaded; the new-WebView branch below sets it back to
        // Loading.
        loadState.value = LoadState.Ready

        // Если нет — создаем новый экземпляр
        if (webView == null) {
            webView = WebView(view.context).apply {
                // Focus is posted so it runs after the view is laid out, and only if the fragment
                // is still added by then.
                view.post {
                    if (isAdded) requestFocus()
                }
                loadState.value = LoadState.Loading
                tag = params.url

                // Сохраняем WebView в статическом хранилище
                cachedWebView = SoftReference(this)
            }
        }
        // Добавляем загруженный (или новый) WebView в контейнер
        binding.container.addView(webView)
        // The bridge is removed again in onDestroyView and onHide, so each view binds the bridge
        // for the current fragment and timer.
        webView.addJavascriptInterface(jsBridge, "mobile")

        // Only shops screens get a page controller, which is reloadWebView; back pops the nav
        // stack. onHide removes the bridge and hides the root view if the fragment is still added.
        propertiesProvider.initWebView(
            loadState = loadState,
            wvScan = timer,
            webViewSslVerifier = webViewSslVerifier,
            webView = webView,
            pageController = if (params.isShops) ({ reloadWebView() }) else null,
            backController = { findNavController().popBackStack() },
            onHide = { _, _ ->
                if (isAdded) {
                    webView.removeJavascriptInterface("mobile")
                    view.isVisible = false
                }
            },
        )
        val scriptsOwner = viewLifecycleOwner
        scriptsOwner.lifecycleScope.launch {
            scriptsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                webViewModel.eventStyleReadOnlyFlow.collect {
                    // Each script string from the view model runs in the page; with a null
                    // callback, its result is ignored.
                    webView.evaluateJavascript(it, null)
                }
            }
        }
        // Устанавливаем содержимое контейнера через WebViewCompose
        binding.compose.setContent { WebViewCompose() }
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadState.collect {
                    // With showLoader true the container stays hidden until Ready. With showLoader
                    // false it is always visible, for example even while Loading.
                    binding.container.isVisible = it == LoadState.Ready || !params.showLoader
                }
            }
        }
    }


    /**
     * Reloads the cached WebView on the UI thread. Nothing happens if the fragment has no context
     * or the cache is empty.
     */
    fun reloadWebView() {
        context?.findActivity()?.runOnUiThread {
            cachedWebView.get()?.reload()
        }
    }

    companion object {
        /**
         * Shared by every instance of this class and its subclasses. The garbage collector may
         * clear a SoftReference under memory pressure, and then onViewCreated creates a new
         * WebView.
         */
        private var cachedWebView: SoftReference<WebView?> = SoftReference(null)
    }

}
