package com.valvotra.bnpl.presentation.module.offline.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.qr.web.QrInstructionViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * For the QR route's signed-out destination (`OfflineFlowFragment`'s `R.id.unauthorizedOfflineFragment`),
 * named by no file of the tree: the QR screen with its view model, whose state knows the client is signed out
 * (`isUnauthorized`) and whose `OpenStartupScreen` leads to the app's start screen. No code is asked for.
 */
@AndroidEntryPoint(Fragment::class)
class UnauthorizedOfflineFragment : Hilt_UnauthorizedOfflineFragment() {

    internal val viewModel by viewModels<QrInstructionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { OfflineScreen(onEvent = viewModel::reduce) }
        }
}
