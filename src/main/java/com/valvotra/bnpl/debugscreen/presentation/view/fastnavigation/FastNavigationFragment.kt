/*
 * Shows the landing route inside the app theme as the fast navigation screen. onCreate first
 * stores the activity's dependencies as the app config. It then takes the view model factory from
 * the AppViewModel held by the parent navigation fragment or the activity, and does all of this
 * before the base onCreate.
 */
package com.valvotra.bnpl.debugscreen.presentation.view.fastnavigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import config.AppConfig
import container.AppContainer
import app.landing.LandingRoute
import navigation.ComposeFragment
import lookup.findComponentDependencies
import app.designsystem.ValvotraTheme
import viewmodel.AppViewModel

internal class FastNavigationFragment : ComposeFragment() {

    companion object

    @Composable
    override fun content() {
        ValvotraTheme.ThemeContent(content = { LandingRoute() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = requireActivity()
        val dependencies = findComponentDependencies(activity)
        // The cast throws ClassCastException when the dependencies are not an AppConfig.
        AppContainer.appConfig = dependencies as AppConfig
        val owner = AppContainer.findParentNavigationFragment(this) ?: requireActivity()
        // The owner's provider returns its existing AppViewModel, so the factory comes from the
        // shared component.
        viewModelFactory = ViewModelProvider(owner)[AppViewModel::class].component.navigationBinder()
        super.onCreate(savedInstanceState)
    }
}
