package com.valvotra.bnpl.profile.presentation.profile.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.designsystem.ValvotraTheme
import app.session4.SessionViewModel
import extensions.findParentFlowFragment
import navigation.ComposeFragment
import screen.ComposableScreen

/**
 * Shares one SessionViewModel with its flow, so session state matches the other screens.
 */
class ProfileFragment: ComposeFragment(), ComposableScreen {
    @Composable
    override fun content() {
        ValvotraTheme.ThemeContent {
            ProfileScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model lives in the enclosing flow fragment, or in the activity when there is none.
        val owner = findParentFlowFragment() ?: requireActivity()
        // Set before super.onCreate so the base fragment can build its view models with this
        // factory.
        viewModelFactory = ViewModelProvider(owner)[SessionViewModel::class].repository.viewModelFactory()
        super.onCreate(savedInstanceState)
    }
}
