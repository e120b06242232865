/*
 * Shows the all-shops list as a Compose screen inside the shops flow. onCreate gets the shared
 * AllShopsViewModel component from the enclosing flow fragment or the activity, then takes the
 * view model factory and shops navigation from it. content renders AllShopsScreen with that
 * navigation inside the app theme.
 */
package com.valvotra.bnpl.shops.presentation.allshops.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import navigation.ComposeFragment
import com.valvotra.bnpl.shops.di.ShopsFeatureComponentDependencies
import components.AllShopsViewModel
import core.CardSheet
import flow.AppContainer
import injection.MathUtils
import navigation.ShopsNavigation
import screen.ComposableScreen
import app.designsystem.ValvotraTheme

class AllShopsFragment : ComposeFragment(), ComposableScreen {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var shopsNavigation: ShopsNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        MathUtils.dependencies = CardSheet.findComponentDependencies(requireActivity()) as ShopsFeatureComponentDependencies
        // The component lives in the enclosing flow fragment, or in the activity when there is none
        val owner = AppContainer.findParentFlowFragment(this) ?: requireActivity()
        val component = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[AllShopsViewModel::class].component
        // Both values are set before super.onCreate, so they are already assigned when the base
        // ComposeFragment's onCreate runs.
        viewModelFactory = component.viewModelFactory()
        shopsNavigation = component.dependencies.shopsNavigation()
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun content() = ValvotraTheme.ThemeContent {
        AllShopsScreen(
            screen = this@AllShopsFragment,
            shopsNavigation = shopsNavigation,
        )
    }
}
