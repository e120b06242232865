/*
 * Hosts the wishlist navigation graph. onCreate stores the wishlist dependencies found from the
 * activity in the shared DependencyHolder. It then gets the component holder from the parent
 * navigation fragment or the activity and takes the flow router from it as navigationBinder, all
 * before the base onCreate runs.
 */
package com.valvotra.bnpl.wishlist.presentation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import lookup.findComponentDependencies
import navigation.NavigationFragment
import container.AppContainer
import app.wishlist.deps.DependencyHolder
import app.wishlist.di.WishlistComponentViewModel
import com.valvotra.bnpl.wishlist.R
import com.valvotra.bnpl.wishlist.di.WishlistComponentDependencies

class WishlistFlowFragment : NavigationFragment() {

    override fun graphId(): Int =
        R.navigation.nav_wishlist

    override fun startDestinationId(): Int =
        R.id.nav_wishlist_graph

    override fun onCreate(savedInstanceState: Bundle?) {
        val parent = requireActivity()
        // The cast throws ClassCastException if the activity lookup returns another type.
        DependencyHolder.dependencies = findComponentDependencies(parent) as WishlistComponentDependencies

        // Холдер компонента живёт во flow-фрагменте, а без него — в активити.
        val owner = AppContainer.findParentNavigationFragment(this) ?: requireActivity()
        val componentHolder = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[WishlistComponentViewModel::class]

        // Must be assigned before super.onCreate, which comes next.
        navigationBinder = componentHolder.component.flowRouterProvider.get()
        super.onCreate(savedInstanceState)
    }
}
