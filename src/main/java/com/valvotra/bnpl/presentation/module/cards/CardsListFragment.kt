/*
 * Shows a card list in Compose in a plain Fragment connected to Hilt by hand. It keeps a context
 * wrapper, double-checked creation of the component manager, and a one-time injection guard.
 * Injection here only casts the component to CardsListFragmentInjector and stores nothing. The
 * view model comes from viewModels through the overridden Hilt factory. Once the view exists, UI
 * events and result events are bound, and load runs in the view's lifecycle scope.
 */
package com.valvotra.bnpl.presentation.module.cards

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
import androidx.lifecycle.lifecycleScope
import cards.CardsListFragmentInjector
import app.cards.CardsListScreen
import app.cards.CardsListViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import fragments.observeEvents
import kotlinx.coroutines.launch
import ui.setUiEvents

class CardsListFragment : Fragment(), GeneratedComponentManager<Any> {

    var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null

    /**
     * When true, getContext keeps handing out an existing wrapper after the base context is gone
     * instead of null.
     */
    var contextFixDisabled = false

    /**
     * Volatile so the first, unlocked check in generatedComponent sees a manager written under the
     * lock.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    val componentManagerLock = Any()

    /**
     * Prevents a second cast when super.onAttach(context) has already run the Activity overload.
     */
    var injected = false

    /**
     * Built through defaultViewModelProviderFactory below, so it must first be read after attach,
     * as it is in onViewCreated.
     */
    private val viewModel by viewModels<CardsListViewModel>()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Safe to force-unwrap because the manager is only ever assigned once and never cleared.
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixDisabled) {
            // Matches plain Fragment behaviour before attach, when no host context exists yet.
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Builds the wrapper only once; later calls keep the first wrapper and the flag value read
     * with it.
     */
    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this) as ViewComponentManager.FragmentContextWrapper
            contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            // The result is thrown away, so nothing is injected; the cast only fails with
            // ClassCastException if the component lacks the interface.
            generatedComponent() as CardsListFragmentInjector
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The screen is called with no arguments, so it finds its state on its own rather
                // than through this fragment.
                CardsListScreen()
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get the component-aware wrapper context instead of the bare activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUiEvents(viewModel)

        observeEvents(viewModel)

        // Cancelled when the view is destroyed and started again on each view creation, so the
        // list reloads after recreation.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.load() }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // A second attach to a different activity would keep a wrapper bound to the old one, so
        // this throws instead.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            injected = true
            generatedComponent() as CardsListFragmentInjector
        }
    }
}
