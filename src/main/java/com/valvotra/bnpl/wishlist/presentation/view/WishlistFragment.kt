/*
 * Wishlist screen. onCreate repeats the flow fragment's setup, refreshing DependencyHolder from
 * the activity and getting the same component holder type. It then builds a one-entry view model
 * factory and pulls shop navigation and the auth component from the component's dependencies.
 * content() draws WishlistContent inside the app theme.
 */
package com.valvotra.bnpl.wishlist.presentation.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthComponent
import lookup.findComponentDependencies
import app.designsystem.ValvotraTheme
import navigation.ComposeFragment
import app.navigation.lookup.parentNavigationFragment
import screen.ComposableScreen
import navigation.ShopsNavigation
import app.viewmodel.factory.ViewModelFactory as MapViewModelFactory
import app.wishlist.WishlistViewModel
import app.wishlist.deps.DependencyHolder
import app.wishlist.di.WishlistComponentViewModel
import com.valvotra.bnpl.wishlist.di.WishlistComponentDependencies
import dagger.internal.Preconditions
import java.util.Collections

class WishlistFragment : ComposeFragment(), ComposableScreen {

    lateinit var shopsNavigation: ShopsNavigation

    lateinit var authComponent: AuthComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        val parent = requireActivity()
        // Overwrites the static holder each time a wishlist fragment is created, and the cast
        // fails with ClassCastException on a mismatched type.
        DependencyHolder.dependencies = findComponentDependencies(parent) as WishlistComponentDependencies

        // Холдер компонента живёт во flow-фрагменте, а без него — в активити.
        val owner = parentNavigationFragment() ?: requireActivity()
        val componentHolder = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[WishlistComponentViewModel::class]
        val component = componentHolder.component

        // The map has a single entry, so WishlistViewModel is the only class the factory has a
        // provider for.
        viewModelFactory = MapViewModelFactory(
            Collections.singletonMap(WishlistViewModel::class.java, component.wishlistViewModelProvider),
        )

        val dependencies = component.dependencies
        shopsNavigation = dependencies.shopsNavigation()
        val auth = dependencies.authComponent()
        // Fails fast with an exception if the component supplied null, while shopsNavigation gets
        // no such check.
        Preconditions.checkNotNullFromComponent(auth)
        this.authComponent = auth

        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun content() {
        ValvotraTheme.ThemeContent {
            WishlistContent()
        }
    }
}
