/*
 * Hosts the seller navigation graph and opens its start destination with the seller id from this
 * fragment's own navigation arguments. In onCreate it stores the activity's component dependencies
 * in SellerComponentHolder. It then gets the shared SellerFlowViewModel from the enclosing flow
 * fragment or the activity, and takes the navigation binder from that view model's component. All
 * of this happens before super.onCreate runs.
 */
package com.valvotra.bnpl.seller.presentation.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.valvotra.bnpl.R
import com.valvotra.bnpl.seller.di.SellerComponentDependencies
import container.AppContainer
import lookup.findComponentDependencies
import flow.SellerFlowViewModel
import injection.SellerComponentHolder
import navigation.NavigationFragment
import seller.ui.SellerFlowFragmentArgs

class SellerFlowFragment : NavigationFragment() {

    /**
     * These are navigation arguments, not a view model; only sellerId is read from them.
     */
    private val viewModel: SellerFlowFragmentArgs by navArgs()

    override fun startDestinationId(): Int = R.id.sellerFragment

    override fun graphId(): Int = R.navigation.seller

    override fun startDestinationArgs(): Bundle {
            val args = Bundle()
            // The start destination gets the id under the key "sellerId". A null id is put into
            // the bundle as null.
            args.putString("sellerId", viewModel.sellerId)
            return args
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is stored before the flow view model is fetched below. A lookup result of another
        // type makes the cast throw.
        SellerComponentHolder.dependencies =
            findComponentDependencies(requireActivity()) as Any as SellerComponentDependencies
        // The flow view model lives in the enclosing flow fragment, or in the activity when there is none
        val owner = AppContainer.findFlowFragment(this) ?: requireActivity()
        val viewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )[SellerFlowViewModel::class]
        // A new binder is taken from the provider on each onCreate and must be set before
        // super.onCreate.
        navigationBinder = viewModel.component.navigationBinderProvider.get()
        super.onCreate(savedInstanceState)
    }
}
