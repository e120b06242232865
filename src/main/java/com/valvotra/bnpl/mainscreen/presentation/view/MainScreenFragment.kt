/*
 * Renders the main screen in Compose and passes itself to MainScreenLambda as the
 * ComposableScreen. In onCreate it stores the activity's dependencies, reads the component from
 * the MainScreenViewModel of the parent flow fragment or the activity, builds a view model factory
 * for StoreViewModel, and creates router from the component's app config, all before
 * super.onCreate.
 */
package com.valvotra.bnpl.mainscreen.presentation.view

import navigation.ShopsNavigation
import Hc.MainScreenViewModel
import app.viewmodel.factory.ViewModelFactory as MapViewModelFactory
import app.offer.ui.StoreViewModel
import Ob.AppConfig
import screen.ComposableScreen
import navigation.ComposeFragment
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import d8.findNavigationFragment
import app.designsystem.ValvotraTheme
import g0.MainScreenDependencyHolder
import wl.dependenciesOf

internal class MainScreenFragment : ComposeFragment(), ComposableScreen {

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: ShopsNavigation

    @Composable
    override fun content() {
        ValvotraTheme.ThemeContent {
            MainScreenLambda(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val parent = requireActivity()
        val dependencies = parent.dependenciesOf()
        MainScreenDependencyHolder.dependencies = dependencies as AppConfig
        // Component view model lives in the parent flow fragment, or in the activity when there is none
        val owner = findNavigationFragment() ?: requireActivity()
        val mainViewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[MainScreenViewModel::class]
        val component = mainViewModel.component
        // StoreViewModel is the only class mapped, and it maps to the component's
        // storeViewModelProvider.
        viewModelFactory = MapViewModelFactory(
            ImmutableMap.of(StoreViewModel::class.java, component.storeViewModelProvider)
        )
        // Each onCreate calls createLocalPipeline again and replaces router.
        router = component.appConfig.createLocalPipeline()
        super.onCreate(savedInstanceState)
    }
}
