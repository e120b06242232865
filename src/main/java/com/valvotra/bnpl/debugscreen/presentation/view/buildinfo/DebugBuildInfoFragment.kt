/*
 * Shows the build info screen by rendering contentComposable inside the app theme. Before the base
 * onCreate, it takes the view model factory from the AppViewModel of the parent navigation
 * fragment, or of the activity when there is no such parent.
 */
package com.valvotra.bnpl.debugscreen.presentation.view.buildinfo

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import container.AppContainer
import app.bnpl.effects.contentComposable
import navigation.ComposeFragment
import app.designsystem.ValvotraTheme
import viewmodel.AppViewModel

internal class DebugBuildInfoFragment : ComposeFragment() {

    @Composable
    override fun content() {
        ValvotraTheme.ThemeContent(content = contentComposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val owner = AppContainer.findParentNavigationFragment(this) ?: requireActivity()
        // The provider returns the AppViewModel already held by that owner, so this screen uses
        // the same component as its sibling screens.
        val settingsViewModel = ViewModelProvider(owner)[AppViewModel::class]
        viewModelFactory = settingsViewModel.component.navigationBinder()
        super.onCreate(savedInstanceState)
    }
}
