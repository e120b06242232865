/*
 * Hosts the video feed as a Compose screen inside a fragment that sets up its own Hilt component.
 * On attach, ensureContextWrapper wraps the base context once, and injectOnce then pulls
 * VideoFeedDependency from the singleton component reached through generatedComponent. getContext
 * and onGetLayoutInflater hand out wrapped contexts, and the default view model factory is routed
 * through Hilt so that viewModel is built by it. onCreateView builds a ComposeView showing
 * VideoFeedScreen, and onViewCreated binds the view model and then dispatches ViewCreated.
 */
package com.valvotra.bnpl.presentation.module.videofeed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import callbacks.ViewSetupCallback

import com.google.crypto.tink.shaded.protobuf.t0_2

import common.FragmentBindings

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper

import dagger.hilt.internal.GeneratedComponentManager

import di.FragmentComponentImpl

import feed.VideoFeedFragmentInjector
import feed.VideoFeedScreen
import feed.VideoFeedViewModel
import feed.ViewCreated

import screens.FragmentMarker

import services.VideoFeedDependency

import viewutils.ViewSetup

class VideoFeedFragment : Fragment(), FragmentMarker, GeneratedComponentManager<Any> {
    private val viewModel: VideoFeedViewModel by viewModels()

    /**
     * Set by injectOnce during onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoFeedDependency: VideoFeedDependency

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()

    /**
     * Created on the first attach and kept afterwards, so every later caller gets this same
     * wrapper.
     */
    private var contextWrapper: ContextWrapper? = null

    private var isHiltEnabled = false

    private var injected = false

    override fun getContext(): Context? {
        // Returns null only when there is no base context and isHiltEnabled is false; in every
        // other case callers get the wrapper, not the raw context.
        if (super.getContext() == null&& !isHiltEnabled
        ) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    @Deprecated(
        message = "Deprecated in Java"
    )
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // Passes on the first attach, or when the stored wrapper resolves to this same activity; a
        // fragment reattached to a different activity fails here.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureContextWrapper()
        injectOnce()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectOnce()
    }

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Read once, when the wrapper is first made, and afterwards it decides getContext's
            // null case.
            isHiltEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun injectOnce() {
        if (!injected) {
            // The flag is set before the lookup, so a later onAttach skips injection even if this
            // lookup threw.
            injected = true
            val appGraph = (generatedComponent() as VideoFeedFragmentInjector) as FragmentComponentImpl
            videoFeedDependency =
                appGraph.singletonComponent.videoFeedDependencyProvider.get() as VideoFeedDependency
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val cloneInContext = inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater,
                this))
        return cloneInContext
    }

    override fun generatedComponent(): Any {
        // Double-checked locking builds the manager at most once, even when calls run
        // concurrently.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext goes through the overridden getContext, so the ComposeView receives the
        // wrapped context.
        return ComposeView(requireContext()).apply {
            setContent {
                VideoFeedScreen(this@VideoFeedFragment)
            }
            ViewSetup.setUp(this, ViewSetupCallback(2))
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        t0_2.i(this, viewModel)
        // Binding happens before ViewCreated is dispatched, so the first action reaches a fragment
        // that is already bound.
        FragmentBindings.bind(this, viewModel, emptyList())
        viewModel.actions.dispatch(ViewCreated)
    }

}
