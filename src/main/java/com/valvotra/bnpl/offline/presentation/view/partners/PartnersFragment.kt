/*
 * Shows PartnersScreen inside AppTheme as a Compose fragment. Before the base onCreate runs, it
 * fetches OfflineComponentViewModel from the nearest flow fragment or the activity, and takes its
 * component's view model factory.
 */
package com.valvotra.bnpl.offline.presentation.view.partners

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import navigation.ComposeFragment
import navigation.findParentFlowFragment
import offline.OfflineComponentViewModel
import screen.ComposableScreen
import theme.AppTheme

class PartnersFragment : ComposeFragment(), ComposableScreen {

    @Composable
    override fun content() {
        AppTheme {
            PartnersScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component view model lives in the enclosing flow fragment, or in the activity when there is none.
        val owner = findParentFlowFragment(this) ?: requireActivity()
        // The provider uses the owner's store, default factory and creation extras. Every fragment
        // under the same owner therefore gets the same OfflineComponentViewModel instance, and
        // with it the same component.
        val viewModelProvider = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )
        // The factory is assigned before super.onCreate, so it is already set when the base class
        // runs.
        viewModelFactory = viewModelProvider[OfflineComponentViewModel::class].component.viewModelFactory()
        super.onCreate(savedInstanceState)
    }
}
