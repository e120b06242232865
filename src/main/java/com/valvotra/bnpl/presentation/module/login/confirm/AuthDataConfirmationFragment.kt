package com.valvotra.bnpl.presentation.module.login.confirm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.brinenix.AuthDataConfirmationContent
import app.brinenix.AuthDataConfirmationFragmentArgs
import app.brinenix.AuthDataConfirmationLambda
import app.brinenix.BrineNixViewModel
import approvalstate.BankApprovalAction
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.NavigationCommand

/**
 * For app/brinenix (AuthDataConfirmationContent, AuthDataConfirmationLambda) and nav_graph_main's
 * bankIdAuthResultFragment (HandleBankIdAuthResult, after a bank sign-in): the approval of the data the bank
 * sent. It hands its argument's bank data to the view model, draws the approval route, opens the pages and
 * closes the screen as the view model asks, and closes the sign-in when the approval ends.
 */
@AndroidEntryPoint(Fragment::class)
class AuthDataConfirmationFragment : Hilt_AuthDataConfirmationFragment() {

    val viewModel: Lazy<BrineNixViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val args = AuthDataConfirmationFragmentArgs.fromBundle(requireArguments())
            viewModel.value.onAction(BankApprovalAction.BankDataConfirmed(args.confirmedBankData))
        }
        setFragmentResultListener("authDataConfirmationResult", AuthDataConfirmationLambda(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { AuthDataConfirmationContent(this@AuthDataConfirmationFragment) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.value.navigationEvents().collect { command ->
                        when (command) {
                            is NavigationCommand.OpenUrl -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(command.url)))
                            NavigationCommand.Close -> findNavController().popBackStack()
                        }
                    }
                }
                // The approval's end closes the sign-in it came from (navigation_login), else this screen.
                viewModel.value.approvalNotifier.events.collect { findNavController().run { popBackStack(R.id.navigation_login, true) || popBackStack() } }
            }
        }
    }
}
