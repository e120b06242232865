/*
 * Hosts the payment checkout navigation flow. In onCreate it first publishes the checkout
 * component dependencies, found through the activity, into a shared holder. It then fetches the
 * component view model from the parent flow or the activity, and takes its flow router as the
 * navigation binder before the base onCreate runs. graphId and startDestinationId return fixed
 * integers, and startDestinationArgs passes guid and originalUrl on to the first destination.
 */
package com.valvotra.bnpl.paymentcheckout.presentation.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import navigation.NavigationFragment as FlowFragment
import com.valvotra.bnpl.paymentcheckout.di.PaymentCheckoutComponentDependencies
import component.PaymentCheckoutComponentViewModel
import holder.PaymentCheckoutDependenciesHolder
import lookup.findComponentDependencies
import navigation.findParentFlowFragment

class PaymentCheckoutFlowFragment : FlowFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws if findComponentDependencies returns another type. Assigning the holder
        // overwrites any earlier value.
        PaymentCheckoutDependenciesHolder.dependencies =
            findComponentDependencies(requireActivity()) as PaymentCheckoutComponentDependencies
        // The component view model lives in the enclosing flow fragment, or in the activity when there is none.
        val owner = findParentFlowFragment(this) ?: requireActivity()
        val viewModelProvider = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )
        navigationBinder = viewModelProvider[PaymentCheckoutComponentViewModel::class].component.flowRouterProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun graphId(): Int = 2131820576

    override fun startDestinationId(): Int = 2131362615

    override fun startDestinationArgs(): Bundle {
        // A missing guid falls back to "unknown". If arguments is null, both values are null, and
        // bundleOf still stores both keys, with null values.
        val guid = arguments?.getString("guid", "unknown")
        val originalUrl = arguments?.getString("originalUrl")
        return bundleOf(
            "guid" to guid,
            "originalUrl" to originalUrl,
        )
    }
}
