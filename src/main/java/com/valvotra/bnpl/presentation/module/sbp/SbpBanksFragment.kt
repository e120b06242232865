/*
 * Dialog fragment that binds an SbpEventHost view model to its layout. In onViewCreated it clears
 * a pending result, registers common-event handling for SbpBanksEffect, and starts three
 * collectors tied to the STARTED state of the view lifecycle. One collector pushes view state into
 * pageContainer, one hands effects back to this fragment, and one enables pageContainer only once
 * the profile is loaded. Back presses dismiss the dialog.
 */
package com.valvotra.bnpl.presentation.module.sbp

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSbpBanksBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.features.TimeoutHolder
import results.clearResultIfNeeded
import sbpbanks.SbpBanksEffect
import app.profile.lifecycle.SbpEventHost
import ui.observeCommonEvents

@AndroidEntryPoint(DialogFragment::class)
public class SbpBanksFragment : Hilt_SbpBanksFragment(R.layout.fragment_sbp_banks) {

    lateinit var webView: WebView

    @Inject
    lateinit var propertiesProvider: TimeoutHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before any collector starts, so nothing below sees the result this call clears.
        clearResultIfNeeded(viewModel)

        observeCommonEvents(viewModel, setOf(SbpBanksEffect))

        val binding = FragmentSbpBanksBinding.bind(view)

        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewStateFlow.collect {
                    binding.pageContainer.setState(it)
                }
            }
        }

        val effectOwner = viewLifecycleOwner
        effectOwner.lifecycleScope.launch {
            effectOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewEffect.collect {
                    it.handle(this@SbpBanksFragment)
                }
            }
        }

        val profileOwner = viewLifecycleOwner
        profileOwner.lifecycleScope.launch {
            profileOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.profileStateFlow.collect {
                    // pageContainer stays disabled until a profile state with isLoaded true
                    // arrives.
                    binding.pageContainer.isEnabled = it.isLoaded
                }
            }
        }

        // The callback is added only when the dialog is a ComponentDialog; otherwise the safe
        // calls add nothing. It is registered with the view lifecycle owner, so it goes away with
        // the view.
        requireDialog().let { it as? ComponentDialog }?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismiss()
                }
            }
        )
    }

    /**
     * A fixed theme resource id for this dialog.
     */
    override fun getTheme(): Int = 2132082707

    /**
     * Created lazily on first access, which happens in onViewCreated above.
     */
    internal val viewModel by viewModels<SbpEventHost>()

    companion object
}
