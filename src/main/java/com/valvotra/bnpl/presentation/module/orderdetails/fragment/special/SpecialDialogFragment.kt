/*
 * Shows a dialog whose content is drawn entirely by SpecialDialogViewModel. On view creation it
 * binds and observes the view model, then calls init. It then feeds each emitted state, with the
 * fragment and the view binding, to the view model's prepareView. Collection runs only while the
 * view lifecycle is at least STARTED, and collectLatest cancels an unfinished render when a newer
 * state arrives.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment.special

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.valvotra.bnpl.R
import common.bindViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSpecialDialogBinding
import extensions.observeViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import routing.Router
import app.card.flow.SpecialDialogFragmentArgs
import app.card.flow.SpecialDialogViewModel

@AndroidEntryPoint(DialogFragment::class)
class SpecialDialogFragment : Hilt_SpecialDialogFragment(R.layout.fragment_special_dialog) {

    @Inject
    lateinit var router: Router

    val navViewModel: SpecialDialogFragmentArgs by navArgs()
    private val viewModel: SpecialDialogViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(viewModel)
        observeViewModel(viewModel)
        viewModel.init()
        // Posted so the activity window's status bar turns transparent after onViewCreated has
        // returned, not while the view is still being set up.
        view.post { requireActivity().window.setStatusBarColor(Color.TRANSPARENT) }
        val binding = FragmentSpecialDialogBinding.bind(view)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest { state -> viewModel.prepareView(this@SpecialDialogFragment, binding, state) }
            }
        }
    }

    override fun getTheme(): Int = R.style.Theme_AppCompat_Dialog_NoActionBar

    companion object
}
