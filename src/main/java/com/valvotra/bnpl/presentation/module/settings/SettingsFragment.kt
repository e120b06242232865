/*
 * Hosts the settings screen. It ties two Hilt-provided view models to this fragment and waits for
 * the delete-account confirmation result. It then renders a Compose screen from SettingsViewModel
 * state. Menu taps go straight back to onMenuEntryClick, and a confirmation result calls
 * onDeleteAccountConfirmed.
 */
package com.valvotra.bnpl.presentation.module.settings

import additionalsettings.AdditionalSettingsViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels

import com.google.crypto.tink.shaded.protobuf.t0_2

import dagger.hilt.android.AndroidEntryPoint

import dependencies.SettingsDependency

import events.FragmentEvents

import javax.inject.Inject

import settings.SettingsViewModel

@AndroidEntryPoint
class SettingsFragment : Fragment() {

    private val settingsViewModel: SettingsViewModel by viewModels()

    private val secondViewModel: AdditionalSettingsViewModel by viewModels()

    /**
     * Hilt fills this field when the fragment attaches, before onCreateView runs.
     */
    @Inject
    lateinit var settingsDependency: SettingsDependency

    /**
     * Bindings and the result listener are set up on each view creation, so they are registered
     * again whenever the view is rebuilt. The key string must match the one used where the result
     * is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        FragmentEvents.bind(this, settingsViewModel, null)
        t0_2.i(this, settingsViewModel)
        t0_2.i(this, secondViewModel)
        // Result delivered by DeleteAccountConfirmationFragment
        setFragmentResultListener("DeleteAccountConfirmationFragment_ResultKey") { _, _ ->
            settingsViewModel.onDeleteAccountConfirmed()
        }
        // collectAsState reads uiState during composition, so each new state value recomposes the
        // screen.
        return ComposeView(requireContext()).apply {
            setContent {
                UserInteractionSettingsScreen(
                    viewState = settingsViewModel.uiState.collectAsState().value,
                    onMenuEntryClick = settingsViewModel::onMenuEntryClick
                )
            }
        }
    }
}
