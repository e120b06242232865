/*
 * Renders one store's detail page in Compose within the detailed-store flow. onCreate fetches the
 * AllShopsViewModel component from the enclosing flow fragment or the activity, so screens under
 * the same owner share one component. From it the fragment takes the view model factory and shops
 * navigation before super.onCreate. content passes this fragment as the screen and that navigation
 * to DetailedStoreContent inside the app theme.
 */
package com.valvotra.bnpl.shops.presentation.detailedstore.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.store.detail.DetailedStoreFlowFragmentArgs as DetailedStoreFragmentArgs
import navigation.ComposeFragment
import com.valvotra.bnpl.shops.di.ShopsFeatureComponentDependencies
import components.AllShopsViewModel
import lookup.findComponentDependencies
import container.AppContainer
import injection.MathUtils
import navigation.ShopsNavigation
import screen.ComposableScreen
import app.designsystem.ValvotraTheme

class DetailedStoreFragment : ComposeFragment(), ComposableScreen {

    lateinit var shopsNavigation: ShopsNavigation

    private val args by navArgs<DetailedStoreFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set ahead of the view model lookup; the cast throws ClassCastException if the
        // dependencies are of any other type.
        MathUtils.dependencies = findComponentDependencies(requireActivity()) as ShopsFeatureComponentDependencies
        // The component lives in the enclosing flow fragment, or in the activity when there is none
        val owner = AppContainer.findParentNavigationFragment(this) ?: requireActivity()
        val component = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[AllShopsViewModel::class].component
        viewModelFactory = component.viewModelFactory()
        shopsNavigation = component.dependencies.shopsNavigation()
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun content() = ValvotraTheme.ThemeContent {
        DetailedStoreContent(
            screen = this@DetailedStoreFragment,
            shopsNavigation = shopsNavigation,
        )
    }
}
