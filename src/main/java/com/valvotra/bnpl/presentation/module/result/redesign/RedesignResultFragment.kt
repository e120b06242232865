/*
 * Shows a result screen as a Compose-based DialogFragment whose configuration comes from
 * navigation arguments. Hilt wiring makes getContext and the layout inflater return a
 * component-aware wrapper, and each attach checks once that the generated component has the
 * expected type. The config picks the dialog style in onCreate. Once the view exists, the fragment
 * binds the view model, starts an optional auto-close timer and collects the content flow only
 * while resumed. The timer follows pause and resume and is cancelled on destroy.
 */
package com.valvotra.bnpl.presentation.module.result.redesign

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.result3.PollTask
import app.result3.RedesignResultViewModel
import app.result3.ResultLifecycleCollector
import app.result3.ResultScreenContent
import app.result3.ResultSupplier
import app.result3.ResultTag
import androidx.compose.runtime.currentComposer
import app.resultscreen.FinishTimer
import bindings.ViewModelBindings
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper

class RedesignResultFragment : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Read from the navigation arguments on every access, so the fragment's arguments must already
     * be set; onCreate depends on it before super.onCreate runs.
     */
    val resultConfig: RedesignResultConfig
        get() = resultViewModel.resultConfig

    private val resultViewModel: PollTask by navArgs()

    internal val screenViewModel: RedesignResultViewModel by viewModels()

    /**
     * Each provider is computed at most once. The timer value is cast to a nullable FinishTimer at
     * each lifecycle step, so a null result turns auto-close off.
     */
    private val logoProvider = lazy(ResultSupplier(this, 0))
    internal val buttonsProvider = lazy(ResultSupplier(this, 1))
    private val autoCloseTimer = lazy(ResultSupplier(this, 2))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager created on
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var contextWrapper: ContextWrapper? = null
    /**
     * Copied from the FragmentGetContextFix flag. When it is true, getContext keeps returning the
     * wrapper even after the host context is null.
     */
    private var componentInjected = false
    /**
     * Guards the one-time component check, because both onAttach overloads can run for the same
     * attach.
     */
    private var injectionDone = false

    // Hands out the injecting wrapper instead of the plain host context
    override fun getContext(): Context? {
        if (super.getContext() == null && !componentInjected) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    /**
     * Builds the wrapper only on the first call, so later attaches reuse it; onAttach(Activity)
     * checks that it still belongs to the new activity.
     */
    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            componentInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val cw = contextWrapper
        dagger.hilt.internal.Preconditions.checkState(
            cw == null || FragmentComponentManager.findActivity(cw) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injectionDone) {
            injectionDone = true
            // Fails fast if the component is not this fragment's injector
            generatedComponent() as ResultTag
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only while the manager is unset, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injectionDone) {
            injectionDone = true
            // Fails fast if the component is not this fragment's injector
            generatedComponent() as ResultTag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before super.onCreate, because the dialog window is configured
        // from it. Non-dialog layouts use STYLE_NO_FRAME, so that window still takes input.
        if (resultConfig.resultScreenComponents.dialogResultScreenComponents != null) {
            setStyle(STYLE_NORMAL, 2132082713)
        } else {
            setStyle(STYLE_NO_FRAME, 2132082710)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ResultScreenContent(this@RedesignResultFragment, 0).invoke(currentComposer, 0)
            }
        }
    }

    /**
     * Views inflated through this inflater see the Hilt context wrapper instead of the plain host
     * context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelBindings.bind(this, screenViewModel)
        // The timer starts once a view exists; after that, onPause and onResume only switch its
        // active flag.
        val timer = autoCloseTimer.value as FinishTimer?
        timer?.start()
        // Content events are collected only while the fragment is at least RESUMED, on the view
        // lifecycle's scope, so a recreated view adds no second collector.
        viewLifecycleOwner.lifecycleScope.launch {
            ResultLifecycleCollector(
                this@RedesignResultFragment,
                Lifecycle.State.RESUMED,
                screenViewModel.contentFlow,
                this@RedesignResultFragment
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val timer = autoCloseTimer.value as FinishTimer?
        if (timer != null) {
            // A timer that has already finished fires its callback here, on resume, before it is
            // marked active again.
            if (timer.finished) {
                timer.callback.invoke()
            }
            timer.active = true
        }
    }

    override fun onPause() {
        super.onPause()
        val timer = autoCloseTimer.value as FinishTimer?
        if (timer != null) {
            timer.active = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy value here can build the timer only to cancel it, if no view was ever
        // created.
        val timer = autoCloseTimer.value as FinishTimer?
        timer?.cancel()
    }
}
