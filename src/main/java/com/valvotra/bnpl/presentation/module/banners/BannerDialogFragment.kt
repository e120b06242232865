/*
 * Shows a banner held by BannerViewModel in a Compose dialog, with the same bind, collect and
 * ResumeEffect flow as the bottom-sheet variant but no onDismiss override. A banner of type
 * "brand" changes two things: getTheme picks the Brand style when the dialog is built, and
 * onViewCreated stretches the window to full screen.
 */
package com.valvotra.bnpl.presentation.module.banners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import banner.BannerViewModel
import banner.ResumeEffect
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.Banner
import common.bindViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(DialogFragment::class)
class BannerDialogFragment : Hilt_BannerDialogFragment() {

    private val viewModel: BannerViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BannerBoxContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(this, viewModel)
        // Read once here; a null banner only logs, leaving the dialog without collectors or
        // ResumeEffect.
        val banner: Banner? = viewModel.banner
        if (banner == null) {
            Timber.e("Missing banner in BannerViewModel")
        } else {
            if (banner.type == "brand") {
                // The resize is posted so it runs on a later main-thread turn, after this creation
                // pass; if the dialog or window is gone by then, nothing happens.
                view.post {
                    dialog?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
            // Collect the view model's streams only while the view is at least started
            val closeEvents = viewModel.closeEvents
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                // Collection pauses below STARTED and resumes on return, bound to the view's
                // lifecycle rather than the fragment's.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    closeEvents.collect { dismiss() }
                }
            }
            val navigationEvents = viewModel.navigationEvents
            val navigationOwner = viewLifecycleOwner
            navigationOwner.lifecycleScope.launch {
                navigationOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    navigationEvents.collect { command ->
                        command.execute(this@BannerDialogFragment)
                    }
                }
            }
            viewModel.effectHandler.handleEffect(ResumeEffect.INSTANCE)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getTheme(): Int {
        // Read by DialogFragment when it builds the dialog, before onViewCreated; a null banner or
        // any type other than "brand", such as "promo", gets the default theme.
        return when (viewModel.banner?.type) {
            "brand" -> R.style.Theme_BNPL_BannerDialogFragment_Brand
            else -> R.style.Theme_BNPL_BannerDialogFragment
        }
    }
}
