/*
 * Shows the delete-account confirmation screen and keeps it in step with the view model. The
 * layout is bound once in onViewCreated. uiState is then collected while the view is at least
 * STARTED, and each state goes to the binding's render extension along with this fragment.
 */
package com.valvotra.bnpl.presentation.module.settings.delete.account

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.crypto.tink.shaded.protobuf.t0_2

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentDeleteAccountConfirmationBinding

import deleteaccount.DeleteAccountConfirmationViewModel

import kotlinx.coroutines.launch

// 2131558506 is the layout resource of this screen
@AndroidEntryPoint
class DeleteAccountConfirmationFragment : Fragment(2131558506) {

    private val viewModel: DeleteAccountConfirmationViewModel by viewModels()

    companion object

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        t0_2.i(this, viewModel)
        val binding = FragmentDeleteAccountConfirmationBinding.bind(view)

        // Uses the view lifecycle rather than the fragment's, so collection ends when the view is
        // destroyed and the binding is not used afterwards.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so the latest state
            // is rendered again when the screen comes back.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.render(state, this@DeleteAccountConfirmationFragment)
                }
            }
        }
    }
}
