/*
 * Shows the partners screen in Compose, passing user actions to the onAction method of
 * PartnersViewModel, and binds that same view model to the fragment once its view exists.
 */
package com.valvotra.bnpl.presentation.module.offlinepartners.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import common.bindViewModel

import dagger.hilt.android.AndroidEntryPoint

import partners.PartnersViewModel

import screens.SecondaryScreenMarker

@AndroidEntryPoint(Fragment::class)
class PartnersFragment : Hilt_PartnersFragment(), SecondaryScreenMarker {
    private val viewModel by viewModels<PartnersViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // composition ends with the fragment's view rather than with the ComposeView's
            // detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PartnersScreen(
                    action = viewModel::onAction,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens in onViewCreated, after the ComposeView returned by onCreateView is in
        // place.
        bindViewModel(this, viewModel)
    }
}
