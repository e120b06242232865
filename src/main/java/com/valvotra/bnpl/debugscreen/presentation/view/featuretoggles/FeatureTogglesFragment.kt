/*
 * Shows the feature toggles screen by rendering cachedComposable inside the app theme. Before the
 * base onCreate runs, it sets the view model factory from the AppViewModel of the parent
 * navigation fragment, or of the activity as a fallback.
 */
package com.valvotra.bnpl.debugscreen.presentation.view.featuretoggles

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import container.AppContainer
import navigation.ComposeFragment
import app.designsystem.ValvotraTheme
import app.existence.cachedComposable
import viewmodel.AppViewModel

internal class FeatureTogglesFragment : ComposeFragment() {

    @Composable
    override fun content() {
        ValvotraTheme.ThemeContent(content = cachedComposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val owner = AppContainer.findParentNavigationFragment(this) ?: requireActivity()
        val settingsViewModel = ViewModelProvider(owner)[AppViewModel::class]
        // Set before super.onCreate so the factory is in place when the base fragment is created.
        viewModelFactory = settingsViewModel.component.navigationBinder()
        super.onCreate(savedInstanceState)
    }
}
