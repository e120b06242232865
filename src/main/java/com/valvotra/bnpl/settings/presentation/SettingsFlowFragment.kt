/*
 * Hosts the settings navigation graph, starting at the settings destination without arguments. In
 * onCreate it stores the activity's component dependencies in SettingsComponentHolder. Next it
 * gets the shared SettingsFlowViewModel from the enclosing flow fragment or the activity. Finally
 * it sets the navigation binder from that view model's component, all before super.onCreate.
 */
package com.valvotra.bnpl.settings.presentation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.settings.di.SettingsComponentDependencies
import container.AppContainer
import lookup.findComponentDependencies
import navigation.NavigationFragment
import settings.SettingsFlowViewModel
import setup.SettingsComponentHolder

class SettingsFlowFragment : NavigationFragment() {

    override fun startDestinationId(): Int = R.id.settingsFragment

    override fun graphId(): Int = R.navigation.settings

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is a plain cast, so a lookup result of another type throws ClassCastException.
        SettingsComponentHolder.dependencies =
            findComponentDependencies(requireActivity()) as SettingsComponentDependencies

        // The flow view model lives in the enclosing flow fragment, or in the activity when there is none
        val owner = AppContainer.findFlowFragment(this) ?: requireActivity()
        val viewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )[SettingsFlowViewModel::class]
        // A new binder is taken from the provider on each onCreate.
        navigationBinder = viewModel.component.navigationBinderProvider.get()

        super.onCreate(savedInstanceState)
    }
}
