package com.valvotra.bnpl.presentation.module.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.startup.MainViewModel as HostViewModel
import app.ui.screens.RegistrationScreen
import navigation.NavigationRouter
import app.presentation3.RegistrationViewModel

@AndroidEntryPoint(Fragment::class)
class RegistrationFragment() : Hilt_RegistrationFragment() {

    /**
     * Scoped to the parent fragment, so this screen shares one RegistrationViewModel with its
     * parent and siblings; requireParentFragment throws if the fragment is not nested. It is built
     * by this fragment's Hilt factory: the parent (the nav host) has none for it.
     */
    private val parentViewModel: RegistrationViewModel by viewModels(ownerProducer = { requireParentFragment() }, factoryProducer = { defaultViewModelProviderFactory })

    /**
     * Scoped to the activity, so the same HostViewModel instance is seen by every fragment of that
     * activity.
     */
    private val outerViewModel: HostViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            RegistrationScreen(
                viewModel = parentViewModel
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both routers are attached in onViewCreated, after the view exists, so navigation events
        // are handled for this fragment's view lifecycle.
        NavigationRouter.handle(this, parentViewModel)
        NavigationRouter.handle(this, outerViewModel)
    }

}
