/*
 * Hosts the all-shops navigation graph as a nested flow starting at allShopsFragment. On creation
 * it puts the shops feature dependencies on MathUtils, fetches AllShopsViewModel from the
 * enclosing flow fragment or the activity, and sets the navigation binder before the base class
 * runs onCreate.
 */
package com.valvotra.bnpl.shops.presentation.allshops

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import navigation.NavigationFragment
import com.valvotra.bnpl.shops.R
import com.valvotra.bnpl.shops.di.ShopsFeatureComponentDependencies
import components.AllShopsViewModel
import lookup.findComponentDependencies
import container.AppContainer
import injection.MathUtils

class AllShopsFlowFragment : NavigationFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The as cast throws ClassCastException if the activity yields dependencies of any other
        // type.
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
        2131820557 // navigation graph resource
    override fun startDestinationId(): Int =
        R.id.allShopsFragment
}
