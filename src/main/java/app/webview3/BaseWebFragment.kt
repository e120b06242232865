/*
 * Hosts a WebView inside a fragment and gets its SSL verifier and client info through Hilt's
 * FragmentComponentManager. onAttach builds a wrapped context and injects once. onViewCreated then
 * creates the WebView, connects a ShopWebViewClient to the view model, collects viewModel.state
 * while the view is STARTED, and asks the view model to load the "url" argument. Back presses go
 * through execute to handleBackNavigation, which uses backState to choose between web history,
 * popping the screen or a confirm dialog. onDestroyView removes and destroys the WebView, so
 * webView and binding are only usable between these two callbacks.
 */
package app.webview3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import backpress.BackNavigation
import backpress.BackPressHandler
import clientinfo.ClientInfoDataSource
import closedialog.CloseConfirmDialog
import com.valvotra.bnpl.analytics.AnalyticsEvent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.binding.DataStateBinding
import fragmentutils.doOnBackPressed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.NavigationRouter
import router.NavigationState
import app.screen2.WebViewSslVerifier
import ui.applyInsets

abstract class BaseWebFragment : Fragment(2131558522), BackPressHandler, GeneratedComponentManager<Any> {

    /**
     * Context wrapper built once by initComponentContext; getContext returns it instead of the
     * plain host context.
     */
    var componentManager: ContextWrapper? = null
    /**
     * Set from isFragmentGetContextFixDisabled; when true, getContext still returns the wrapper
     * after the host context has gone null.
     */
    var injected: Boolean = false
    /**
     * Volatile so the double-checked lock in generatedComponent sees a manager that another thread
     * has already assigned.
     */
    @Volatile
    var generatedComponent: FragmentComponentManager? = null
    lateinit var binding: DataStateBinding
    lateinit var webView: WebView
    abstract val analyticsEvent: AnalyticsEvent
    lateinit var webViewSslVerifier: WebViewSslVerifier
    val componentLock = Any()
    /**
     * Both onAttach overloads call injectDependencies; this flag makes the second call do nothing.
     */
    var injectionDone = false
    lateinit var clientInfoDataSource: ClientInfoDataSource
    /**
     * Starts as NavigationState(""); its webBackEnabled flag is the only input
     * handleBackNavigation reads to pick a branch.
     */
    val backState = MutableStateFlow(NavigationState(""))

    /**
     * Double-checked locking: the unlocked null check skips the lock once the manager exists, and
     * the locked check stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (generatedComponent == null) {
            synchronized(componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponent!!.generatedComponent()
    }

    abstract val viewModel: WebViewModel

    override fun execute() {
        handleBackNavigation()
    }

    override fun getContext(): Context? {
        // A null host context with injected false means the fragment is detached, so null is
        // returned instead of a stale wrapper.
        if (super.getContext() == null && !injected) {
            return null
        }
        initComponentContext()
        return componentManager
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun getFragmentArguments(): Bundle? {
        // Falls back to the parent fragment's arguments when this fragment has none; gives null
        // when neither has any.
        return arguments ?: (if (parentFragment == null) null else parentFragment!!.arguments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectDependencies()
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(bundle)
        // Cloning the inflater into the component wrapper makes views inflated by this fragment
        // see that wrapper as their context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Only the top inset is applied as padding; other sides keep their padding.
        applyInsets(view) { v, insets -> v.updatePadding(top = insets.top) }
        NavigationRouter.handle(this, viewModel.router)
        // Back presses go through execute so subclasses can override handleBackNavigation.
        doOnBackPressed { execute() }
        val binding = DataStateBinding.bind(view)
        this.binding = binding
        val context = view.getContext()
        // The WebView is built in code rather than inflated and is added to binding.container,
        // which is why onDestroyView must remove it by hand.
        webView = WebView(context)
        val webView = this.webView
        binding.container.addView(webView)
        val settings = webView.getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        // Needs webViewSslVerifier, which injectDependencies sets in onAttach before this runs.
        webView.setWebViewClient(ShopWebViewClient(viewModel, webViewSslVerifier))
        val flow = viewModel.state
        val lifecycleOwner = getViewLifecycleOwner()
        // Uses the view lifecycle, so collection stops when the view is destroyed even if the
        // fragment lives on.
        lifecycleOwner.lifecycleScope.launch {
            LifecycleCollectJob(lifecycleOwner, Lifecycle.State.STARTED, flow, this@BaseWebFragment, binding).run()
        }
        val args = getFragmentArguments()
        // With no arguments or no "url" key, an empty string reaches load, which parses it into
        // the state's uri.
        viewModel.load(args?.getString("url", "") ?: "")
    }

    override fun onDestroyView() {
        // Removed before destroy so the container never holds a destroyed WebView.
        binding.container.removeView(webView)
        webView.destroy()
        super.onDestroyView()
    }

    /**
     * With webBackEnabled true, back goes through web history first and pops the fragment once
     * history is empty; with it false, a confirm dialog appears and pops only from its callback.
     */
    open fun handleBackNavigation() {
        if (backState.value.webBackEnabled) {
            if (webView.canGoBack()) {
                webView.goBack()
                return
            }
            BackNavigation.popBack(this)
            return
        }
        CloseConfirmDialog.show(this) { BackNavigation.popBack(this) }
    }

    fun initComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Read only on first creation, because the wrapper is kept for later calls.
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    open fun injectDependencies() {
        if (!injectionDone) {
            injectionDone = true
            // Throws ClassCastException if the component does not implement WebFragmentInjector.
            val component = generatedComponent() as WebFragmentInjector
            webViewSslVerifier = component.webViewSslVerifier()
            clientInfoDataSource = component.clientInfoDataSource()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Passes on the first attach (no wrapper yet) and on re-attach to the same activity;
        // re-attaching to a different activity throws.
        Preconditions.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager!!) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        injectDependencies()
    }

    companion object
}
