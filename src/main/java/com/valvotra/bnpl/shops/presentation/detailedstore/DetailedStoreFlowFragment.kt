/*
 * Hosts the detailed-store navigation graph as a nested flow and passes the chosen store on to its
 * first screen. onCreate sets the shops dependencies on MathUtils, gets AllShopsViewModel from the
 * enclosing flow fragment or the activity, and installs its navigation binder before
 * super.onCreate. The start destination then receives this flow's storeId.
 */
package com.valvotra.bnpl.shops.presentation.detailedstore

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.store.detail.DetailedStoreFlowFragmentArgs
import navigation.NavigationFragment
import com.valvotra.bnpl.shops.R
import com.valvotra.bnpl.shops.di.ShopsFeatureComponentDependencies
import components.AllShopsViewModel
import lookup.findComponentDependencies
import container.AppContainer
import injection.MathUtils

class DetailedStoreFlowFragment : NavigationFragment() {

    /**
     * Read lazily from the fragment arguments; navArgs throws IllegalStateException if the
     * fragment was created without arguments.
     */
    private val args by navArgs<DetailedStoreFlowFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        MathUtils.dependencies = findComponentDependencies(requireActivity()) as ShopsFeatureComponentDependencies
        // The component lives in the enclosing flow fragment, or in the activity when there is none
        val owner = AppContainer.findParentNavigationFragment(this) ?: requireActivity()
        val holder = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[AllShopsViewModel::class]
        navigationBinder = holder.component.navigationBinderProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun graphId(): Int =
        2131820551 // navigation graph resource
    override fun startDestinationId(): Int =
        R.id.detailedStoreFragment
    /**
     * Copies the flow's storeId under the same key, so the start screen reads the store it was
     * launched with.
     */
    override fun startDestinationArgs(): Bundle =
        Bundle().apply { putString("storeId", args.storeId) }
}
