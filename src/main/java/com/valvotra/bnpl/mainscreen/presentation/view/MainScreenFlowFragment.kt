/*
 * Hosts main_screen_flow_graph, starting at nav_main_screen. In onCreate it stores the activity's
 * dependencies in MainScreenDependencyHolder, gets the MainScreenViewModel from the parent flow
 * fragment or the activity, and takes a navigation binder from its component, all before
 * super.onCreate.
 */
package com.valvotra.bnpl.mainscreen.presentation.view

import Hc.MainScreenViewModel
import Ob.AppConfig
import navigation.NavigationFragment
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valvotra.bnpl.R
import d8.findNavigationFragment
import g0.MainScreenDependencyHolder
import wl.dependenciesOf

internal class MainScreenFlowFragment : NavigationFragment() {

    override fun graphId(): Int = R.navigation.main_screen_flow_graph
    override fun startDestinationId(): Int = R.id.nav_main_screen

    override fun onCreate(savedInstanceState: Bundle?) {
        val parent = requireActivity()
        val dependencies = parent.dependenciesOf()
        // Throws ClassCastException unless the dependencies are an AppConfig. MainScreenFragment
        // assigns this same holder again in its own onCreate.
        MainScreenDependencyHolder.dependencies = dependencies as AppConfig
        // Component view model lives in the parent flow fragment, or in the activity when there is none
        val owner = findNavigationFragment() ?: requireActivity()
        // The view model is created on first request and reused after that, so it lasts as long as
        // the owner's store.
        val componentViewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[MainScreenViewModel::class]
        navigationBinder = componentViewModel.component.navigationBinderProvider.get()
        super.onCreate(savedInstanceState)
    }
}
