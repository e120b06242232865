/*
 * Hosts the brand navigation graph, which starts at the brand screen with this fragment's brandId
 * argument. On creation it publishes the activity's AppConfig to the session holder. It then takes
 * the navigation binder from the ScreenViewModel of the parent flow or activity.
 */
package com.valvotra.bnpl.brand.presentation.view

import activities.appConfig
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.valvotra.bnpl.R
import config.AppConfig
import fragments.parentNavigationFragment
import session.SessionHolder as EventBusHolder
import app.events.BrandFlowFragmentArgs
import navigation.NavigationFragment
import app.viewmodel.ScreenViewModel

class BrandFlowFragment : NavigationFragment() {

    private val args: BrandFlowFragmentArgs by navArgs()

    override fun graphId(): Int = 2131820545

    override fun startDestinationId(): Int = R.id.fragment_brand_screen

    override fun onCreate(savedInstanceState: Bundle?) {
        val session = requireActivity().appConfig() as Any
        // Throws ClassCastException if the activity's config is not an AppConfig.
        EventBusHolder.config = session as AppConfig

        // The shared view model lives in the parent flow, or in the activity when there is none
        val owner = parentNavigationFragment() ?: requireActivity()
        val viewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )[ScreenViewModel::class]
        // Must be set before super.onCreate so the binder is in place when the base class creates.
        navigationBinder = viewModel.binding.navigationBinderProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun startDestinationArgs(): Bundle? = bundleOf("brandId" to (args.brandId))

}
