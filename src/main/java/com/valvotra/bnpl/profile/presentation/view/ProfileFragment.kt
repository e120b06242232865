/*
 * Shows the profile screen inside ScreenContainer. Before the base onCreate runs, it builds
 * profileComponent as a one-entry map from ProfileViewModel to the provider held by the shared
 * ProfileComponentViewModel.
 */
package com.valvotra.bnpl.profile.presentation.view

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider

import base.ComposeFragment

import fragments.FragmentLookup

import injection.ProviderMapFactory

import dagger.internal.Provider

import java.util.Collections

import profilecomponent.ProfileComponentViewModel

import profileview.ProfileViewModel

import screens.ComposeScreen

import ui.ScreenContainer

class ProfileFragment : ComposeFragment(), ComposeScreen {
    @Composable
    override fun Content() {
        ScreenContainer {
            ProfileScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent flow fragment owns the component view model; the activity is used when there is none.
        val owner = FragmentLookup.findParentFlowFragment(this) ?: requireActivity()
        val componentViewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )[ProfileComponentViewModel::class]
        // The map holds only ProfileViewModel's key, so no other view model class has an entry
        // here.
        profileComponent = ProviderMapFactory(
            Collections.singletonMap(
                ProfileViewModel::class.java,
                componentViewModel.component.profileViewModelProvider as Provider<*>
            )
        )
        // Called last, so profileComponent is already set when the base onCreate runs.
        super.onCreate(savedInstanceState)
    }
}
