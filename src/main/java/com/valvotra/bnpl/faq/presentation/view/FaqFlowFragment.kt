/*
 * Hosts the faq_flow_graph navigation graph, starting at nav_faq_main. In onCreate it stores the
 * activity's dependencies in DependencyHolder, gets the ServiceViewModel from the parent flow
 * fragment or the activity, and takes a navigation binder from that view model's component, all
 * before super.onCreate runs.
 */
package com.valvotra.bnpl.faq.presentation.view

import config.AppConfig
import navigation.NavigationFragment
import shared.ServiceDependencyHolder as DependencyHolder
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valvotra.bnpl.R
import d8.findNavigationFragment
import presentation.viewmodel.ServiceViewModel
import wl.dependenciesOf

internal class FaqFlowFragment : NavigationFragment() {

    override fun graphId(): Int = R.navigation.faq_flow_graph
    override fun startDestinationId(): Int = R.id.nav_faq_main

    override fun onCreate(savedInstanceState: Bundle?) {
        val parent = requireActivity()
        val dependencies = parent.dependenciesOf()
        // The cast throws ClassCastException if the activity's dependencies are not an AppConfig.
        DependencyHolder.dependencies = dependencies as AppConfig
        // Component view model lives in the parent flow fragment, or in the activity when there is none
        val owner = findNavigationFragment() ?: requireActivity()
        // ViewModelProvider creates the view model on first request and returns the stored
        // instance after that, so the component lives as long as the owner's store.
        val componentViewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[ServiceViewModel::class]
        navigationBinder = componentViewModel.component.navigationBinderProvider.get()
        super.onCreate(savedInstanceState)
    }
}
