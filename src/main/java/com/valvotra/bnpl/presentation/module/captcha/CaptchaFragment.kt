/*
 * Shows a captcha screen in Compose inside a dialog and connects itself to Hilt by hand. It lazily
 * builds a FragmentComponentManager, wraps its context, and takes a TimeoutHolder from the
 * component when attached. The view model comes from a ViewModelLazy whose store and extras are
 * supplied from one lazily produced owner. The Compose content gets the fragment itself, so it can
 * reach stateFlow, webJsInterface, the view model and dismissAction. onAttach must run before
 * propertiesProvider is read or the view is created.
 */
package com.valvotra.bnpl.presentation.module.captcha

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import captcha.CaptchaFactoryProducer
import captcha.CaptchaFragmentInjector
import captcha.CaptchaJsBridge
import captcha.CaptchaLambda
import common.OwnerStoreSupplier
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.flow.MutableStateFlow
import app.login.LoginScreenViewModel
import owners.OwnerProducer
import app.webview3.WebViewState
import app.features.TimeoutHolder

class CaptchaFragment : DialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Built once from the base context; getContext and requireContext hand out this wrapper, not
     * the raw host context.
     */
    var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null

    /**
     * Read when the wrapper is built; when true, getContext keeps returning the existing wrapper
     * after the base context is gone instead of null.
     */
    var contextFixDisabled = false

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * wrote under the lock.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    lateinit var propertiesProvider: TimeoutHolder

    val componentManagerLock = Any()

    /**
     * Both onAttach overloads call inject, and the Context overload can call the Activity one
     * through super, so this flag keeps injection to one run.
     */
    var injected = false

    val viewModelLazy: ViewModelLazy<LoginScreenViewModel>

    init {
        val factoryProducer = CaptchaFactoryProducer(this, 0)
        // One lazy owner backs both suppliers, so the store and the extras come from the same
        // owner.
        val ownerLazy = lazy(OwnerProducer(this, 22))
        viewModelLazy = ViewModelLazy(
            LoginScreenViewModel::class,
            OwnerStoreSupplier(ownerLazy, 4),
            factoryProducer,
            OwnerStoreSupplier(ownerLazy, 5)
        )
    }

    /**
     * Starts at WebViewState.Loading, before any page has reported progress.
     */
    val stateFlow = MutableStateFlow(WebViewState.Loading)

    val webJsInterface = CaptchaJsBridge(this)

    val loginScreenViewModel get() = viewModelLazy.value

    fun dismissAction() = dismiss()

    /**
     * Double-checked locking: at most one FragmentComponentManager is created even if several
     * threads race here.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attach, or after detach with the fix enabled, this returns null like a plain
        // Fragment.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    /**
     * Wraps the default factory in Hilt's factory so injected view models such as
     * LoginScreenViewModel can be built.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this) as ViewComponentManager.FragmentContextWrapper
            contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // propertiesProvider is lateinit and only set here; reading it before onAttach throws.
            propertiesProvider = (generatedComponent() as CaptchaFragmentInjector).timeoutHolder()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext goes through the overridden getContext, so Compose gets the
        // component-aware wrapper.
        val view = ComposeView(requireContext())
        view.setContent {
            CaptchaLambda(this@CaptchaFragment).Content()
        }
        return view
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater also see the wrapper context, not the bare
        // activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Attaching again to a different activity would leave the wrapper tied to the old one, so
        // this fails fast instead.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        inject()
    }

    override fun getTheme(): Int = 2132082707
}
