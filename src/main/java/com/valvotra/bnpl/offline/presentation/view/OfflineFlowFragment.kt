/*
 * Hosts the offline navigation graph. Before base setup, it takes the activity's component
 * dependencies, hands them to the widget renderer, and injects itself through the shared session
 * view model.
 */
package com.valvotra.bnpl.offline.presentation.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import navigation.NavigationFragment
import com.valvotra.bnpl.offline.di.OfflineComponentDependencies
import dependencies.getDependenciesForComponent
import navigation.findParentNavigationFragment
import app.ui.util2.WidgetScreenRenderer
import ui.viewmodel.SessionViewModel

class OfflineFlowFragment : NavigationFragment() {
    override fun getGraphId(): Int {
        return R.id.nav_graph
    }

    override fun startDestination(): Int {
        return R.id.navigationOffline
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws if the activity's dependencies are not an OfflineComponentDependencies.
        val offlineDependencies: OfflineComponentDependencies =
            (requireActivity().getDependenciesForComponent<Any?>() as OfflineComponentDependencies)
        WidgetScreenRenderer.offlineDependencies = offlineDependencies
        val navBuilderManager: NavigationFragment?

        navBuilderManager =
            findParentNavigationFragment(this)
        // Falls back to the activity when there is no parent navigation fragment
        (navBuilderManager ?: requireActivity()).let { owner ->
            ViewModelProvider(owner)
        }[SessionViewModel::class].repository.inject(this)
        // Runs only after injection, so the base class sees populated fields.
        super.onCreate(savedInstanceState)
    }
}
