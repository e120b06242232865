/*
 * Shows a banner held by BannerViewModel as a Compose bottom sheet. onCreateDialog sets up the
 * sheet. onViewCreated binds the view model and, when a banner is present, collects close and
 * navigation events while the view is started, then sends ResumeEffect. Every dismissal sends
 * DismissEffect. Without a banner, only an error is logged.
 */
package com.valvotra.bnpl.presentation.module.banners

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import banner.BannerViewModel
import banner.DismissEffect
import banner.ResumeEffect
import common.bindViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class BannerBottomSheetFragment : Hilt_BannerBottomSheetFragment() {
    /**
     * Scoped to this fragment; it supplies the banner, both event streams and the effect handler
     * used across the callbacks below.
     */
    private val viewModel: BannerViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BannerBottomSheetContent()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Configure the sheet behaviour and open it in state 3
        if (dialog is com.google.android.material.bottomsheet.BottomSheetDialog) {
            // These calls configure the sheet that com.google.android.material.bottomsheet.BottomSheetDialog holds; other dialog types are returned
            // unchanged.
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = 3
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on any dismissal, whether from a close event, a swipe or back, so DismissEffect
        // reaches the handler each time.
        viewModel.effectHandler.handleEffect(DismissEffect.INSTANCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(this, viewModel)
        // With no banner, no collectors start and ResumeEffect is never sent, yet the sheet stays
        // shown.
        if (viewModel.banner == null) {
            Timber.e("Missing banner in BannerViewModel")
        } else {
            // Collect the view model's streams only while the view is at least started
            val closeEvents = viewModel.closeEvents
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                // Collection stops when the view falls below STARTED and restarts on return; tying
                // it to viewLifecycleOwner ends it with the view rather than the fragment.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    closeEvents.collect { dismiss() }
                }
            }
            val navigationEvents = viewModel.navigationEvents
            val navigationOwner = viewLifecycleOwner
            navigationOwner.lifecycleScope.launch {
                navigationOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Commands run one at a time in arrival order, each given this fragment.
                    navigationEvents.collect { command ->
                        command.execute(this@BannerBottomSheetFragment)
                    }
                }
            }
            viewModel.effectHandler.handleEffect(ResumeEffect.INSTANCE)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
