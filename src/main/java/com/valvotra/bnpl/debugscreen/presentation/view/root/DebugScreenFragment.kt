/*
 * Root debug screen. It renders the DebugScreenLambda built from this fragment inside the app
 * theme and reloads its CheckoutViewModel on every resume. onCreate publishes the app config and
 * assigns viewModelFactory from the owner's AppViewModel, and both happen before the base
 * onCreate.
 */
package com.valvotra.bnpl.debugscreen.presentation.view.root

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import config.AppConfig
import container.AppContainer
import app.debug2.CheckoutViewModel
import app.debug2.DebugScreenFragmentArgs
import app.debug2.DebugScreenLambda
import navigation.ComposeFragment
import lookup.findComponentDependencies
import app.designsystem.ValvotraTheme
import util.launchInScope
import viewmodel.AppViewModel

internal class DebugScreenFragment : ComposeFragment() {

    /**
     * Created lazily with viewModelFactory, so the first access must come after onCreate has
     * assigned it.
     */
    private val viewModel: CheckoutViewModel by viewModels { viewModelFactory }
    val navigationViewModel: DebugScreenFragmentArgs by navArgs()

    @Composable
    override fun content() {
        // The unchecked cast assumes that DebugScreenLambda(this) yields a composable lambda
        // taking no arguments.
        @Suppress("UNCHECKED_CAST")
        ValvotraTheme.ThemeContent(content = DebugScreenLambda(this) as @Composable () -> Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = requireActivity()
        val dependencies = findComponentDependencies(activity)
        AppContainer.appConfig = dependencies as AppConfig
        val owner = AppContainer.findParentNavigationFragment(this) ?: requireActivity()
        viewModelFactory = ViewModelProvider(owner)[AppViewModel::class].component.navigationBinder()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // Starts reload through launchInScope, with the view model as receiver, on every
            // resume, including the first one after creation.
            launchInScope { reload() }
        }
    }
}
