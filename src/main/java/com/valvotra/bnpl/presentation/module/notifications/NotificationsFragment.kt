/*
 * Hosts a Compose screen inside a Hilt-enabled fragment. Android calls onCreateView first, which
 * returns a ComposeView that renders ShowScreen with the presenter built from the fragment's
 * NotificationsViewModel. onViewCreated then attaches the OTP listener and dependency injection to
 * that same view model instance.
 */
package com.valvotra.bnpl.presentation.module.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import helpers.injectDependencies
import app.notifications2.NotificationsViewModel
import observers.setupOtpListener

@AndroidEntryPoint(Fragment::class)
class NotificationsFragment : Hilt_NotificationsFragment() {

    /**
     * viewModels() scopes the instance to this fragment, so the presenter and the two setup calls
     * all work on the same object, and it outlives configuration changes.
     */
    private val viewModel: NotificationsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupOtpListener(viewModel)
        injectDependencies(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            ShowScreen(notificationsPresenter(viewModel))
        }
    }
}
