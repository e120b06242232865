/*
 * Hosts the profile edit-data Compose screen in a fragment and hands it the navigation arguments.
 * Before the base onCreate runs, it takes a view model factory from the repository of the shared
 * SessionViewModel.
 */
package com.valvotra.bnpl.profile.presentation.editdata.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.designsystem.ValvotraTheme
import app.profile.editdata.ProfileEditDataFragmentArgs
import app.profile.editdata.ProfileEditDataScreen
import app.session4.SessionViewModel
import extensions.findParentFlowFragment
import navigation.ComposeFragment

class ProfileEditDataFragment: ComposeFragment() {
    /**
     * Read lazily from the fragment's arguments on first access, which happens when content()
     * composes the screen.
     */
    private val args: ProfileEditDataFragmentArgs by navArgs()

    @Composable
    override fun content() {
        ValvotraTheme.ThemeContent {
            ProfileEditDataScreen(args)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model lives in the enclosing flow fragment, or in the activity when there is none.
        val owner = findParentFlowFragment() ?: requireActivity()
        viewModelFactory = ViewModelProvider(owner)[SessionViewModel::class].repository.viewModelFactory()
        // This call comes last, so viewModelFactory is already assigned when the base onCreate
        // runs.
        super.onCreate(savedInstanceState)
    }
}
