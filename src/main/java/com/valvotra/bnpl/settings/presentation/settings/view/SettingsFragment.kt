/*
 * Shows the settings screen inside the app theme. Before super.onCreate, it sets its view model
 * factory from the component of the SettingsFlowViewModel owned by the enclosing flow fragment or
 * the activity.
 */
package com.valvotra.bnpl.settings.presentation.settings.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import container.AppContainer
import navigation.ComposeFragment
import screen.ComposableScreen
import settings.SettingsFlowViewModel
import theme.AppTheme

class SettingsFragment : ComposeFragment(), ComposableScreen {

    @Composable
    override fun content() {
        AppTheme {
            SettingsScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flow view model lives in the enclosing flow fragment, or in the activity when there is none
        val owner = AppContainer.findFlowFragment(this) ?: requireActivity()
        // The chained lookup returns the shared flow view model, and only its component's factory
        // is kept.
        viewModelFactory = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )[SettingsFlowViewModel::class].component.viewModelFactory()
        super.onCreate(savedInstanceState)
    }
}
