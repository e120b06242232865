/*
 * Shows the delete-account screen inside the app theme. Before super.onCreate, it takes its view
 * model factory from the component of the SettingsFlowViewModel held by the enclosing flow
 * fragment or the activity.
 */
package com.valvotra.bnpl.settings.presentation.deleteaccount.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import container.AppContainer
import navigation.ComposeFragment
import settings.SettingsFlowViewModel
import theme.AppTheme

class DeleteAccountFragment : ComposeFragment() {

    @Composable
    override fun content() {
        AppTheme {
            DeleteAccountScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flow view model lives in the enclosing flow fragment, or in the activity when there is none
        val owner = AppContainer.findFlowFragment(this) ?: requireActivity()
        // The factory comes from the shared flow component, so screens in the settings flow build
        // view models from the same component.
        viewModelFactory = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )[SettingsFlowViewModel::class].component.viewModelFactory()
        super.onCreate(savedInstanceState)
    }
}
