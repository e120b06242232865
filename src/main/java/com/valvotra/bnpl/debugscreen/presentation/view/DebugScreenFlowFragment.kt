/*
 * Hosts the debug screen's navigation graph and opens it at the debug screen fragment, passing
 * along the caller's "mode" argument. Before the base onCreate runs, it publishes the activity's
 * dependencies as the app config and takes the navigation binder from the shared AppViewModel.
 */
package com.valvotra.bnpl.debugscreen.presentation.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.valvotra.bnpl.debugscreen.R
import config.AppConfig
import container.AppContainer
import navigation.NavigationFragment
import lookup.findComponentDependencies
import viewmodel.AppViewModel

internal class DebugScreenFlowFragment : NavigationFragment() {

    override fun graphId(): Int =
        R.navigation.graph_debug_screen_flow_navigation

    override fun startDestinationId(): Int =
        R.id.debugScreenFragment

    override fun startDestinationArgs(): Bundle {
            // A missing "mode" key gives "", but with no arguments bundle at all mode is null, and
            // that null is still put into the start bundle.
            val mode = arguments?.getString("mode", "")
            return bundleOf("mode" to mode)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = requireActivity()
        val dependencies = findComponentDependencies(activity)
        // The cast throws ClassCastException if the activity's dependencies are not an AppConfig.
        AppContainer.appConfig = dependencies as AppConfig
        // The flow itself holds the store that its screens find as their parent's, so they share one navigation queue
        val owner = AppContainer.findFlowFragment(this) ?: requireActivity()
        navigationBinder = ViewModelProvider(owner)[AppViewModel::class].component.queueStateProvider.get()
        // navigationBinder is assigned first, so it is already set when the base fragment's
        // onCreate runs.
        super.onCreate(savedInstanceState)
    }
}
