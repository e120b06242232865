/*
 * Prepares the profile flow before the base FlowFragment's onCreate runs. It publishes the
 * ProfileComponentDependencies found from the activity to ProfileComponentHolder, gets the shared
 * ProfileComponentViewModel, and takes baseNavigationUseCase from that component's provider.
 */
package com.valvotra.bnpl.profile.presentation.view

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import base.FlowFragment

import com.valvotra.bnpl.R

import fragments.FragmentLookup

import holders.ProfileComponentHolder

import injection.DependenciesLookup

import navigation.BaseNavigationUseCase

import profilecomponent.ProfileComponentViewModel

import profiledi.ProfileComponentDependencies

import providers.ValueProvider

class ProfileFlowFragment : FlowFragment() {
    override val layoutId: Int
        get() = 2131820552

    override val containerId: Int
        get() = R.id.fr_container

    override fun onCreate(savedInstanceState: Bundle?) {
        // Written on every onCreate, so each new profile flow replaces any earlier value in the
        // holder.
        ProfileComponentHolder.dependencies =
            DependenciesLookup.findDependencies(requireActivity()) as ProfileComponentDependencies
        // The parent flow fragment owns the component view model; the activity is used when there is none.
        val owner = FragmentLookup.findParentFlowFragment(this) ?: requireActivity()
        // Keyed by class in the owner's store, so every fragment under the same owner shares one
        // instance, created once by the owner's factory.
        val componentViewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )[ProfileComponentViewModel::class]
        // Assigned before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        baseNavigationUseCase =
            (componentViewModel.component.navigationUseCaseProvider as ValueProvider<*>).get() as BaseNavigationUseCase
        super.onCreate(savedInstanceState)
    }
}
