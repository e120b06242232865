package com.valvotra.bnpl.seller.presentation.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.valvotra.bnpl.R
import com.valvotra.bnpl.settings.di.SettingsComponentDependencies
import container.AppContainer
import dependencies.findComponentDependencies
import flow.SellerFlowViewModel
import injection.SellerComponentHolder
import navigation.NavigationFragment
import seller.ui.SellerFlowFragmentArgs

class SellerFlowFragment : NavigationFragment() {

    /**
     * Navigation arguments of this flow, despite the name; sellerId is forwarded from here to the
     * start destination.
     */
    private val viewModel: SellerFlowFragmentArgs by navArgs()

    override val startDestinationId: Int get() = R.id.sellerFragment

    override val graphId: Int get() = R.id.seller

    /**
     * A new Bundle is built on each read, so the start screen always gets the sellerId this flow
     * was opened with, under the key "sellerId".
     */
    override val startDestinationArgs: Bundle
        get() {
            val args = Bundle()
            args.putString("sellerId", viewModel.sellerId)
            return args
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        SellerComponentHolder.dependencies =
            findComponentDependencies(requireActivity()) as Any as SettingsComponentDependencies
        // The flow view model lives in the enclosing flow fragment, or in the activity when there is none
        val owner = AppContainer.findFlowFragment(this) ?: requireActivity()
        val viewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )[SellerFlowViewModel::class]
        // The binder is assigned before super.onCreate, which runs the base navigation setup that
        // uses it.
        navigationBinder = viewModel.component.navigationBinderProvider.get()
        super.onCreate(savedInstanceState)
    }
}
