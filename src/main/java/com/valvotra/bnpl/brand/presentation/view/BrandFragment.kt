/*
 * Shows the brand screen in Compose under the app theme. Before the base class's onCreate, it
 * looks up the ScreenViewModel shared by the parent flow or activity and uses that view model's
 * binding twice. The binding's state factory becomes the factory for PageStore view models, and
 * the binding's app config yields the shops navigation.
 */
package com.valvotra.bnpl.brand.presentation.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import delegates.NavigationFragmentDelegate
import app.designsystem.ValvotraTheme
import app.viewmodel.factory.ViewModelFactory as MapViewModelFactory
import fragments.parentNavigationFragment
import java.util.Collections
import navigation.ComposeFragment
import app.pages.load.PageStore
import product.ProductComponent
import navigation.ShopsNavigation
import app.viewmodel.ScreenViewModel

internal class BrandFragment : ComposeFragment(), NavigationFragmentDelegate {

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var shopsNavigation: ShopsNavigation

    private val args: app.events.BrandFragmentArgs by navArgs()

    @Composable
    override fun content() {
        ValvotraTheme.ThemeContent {
            BrandScreenContent(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The shared view model lives in the parent flow, or in the activity when there is none
        val owner = parentNavigationFragment() ?: requireActivity()
        val screenViewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )[ScreenViewModel::class]
        val session = screenViewModel.binding
        // Maps only PageStore to the binding's state factory.
        viewModelFactory = MapViewModelFactory(
            Collections.singletonMap(PageStore::class.java, session.stateFactory)
        )

        // Throws ClassCastException if the app config is not a ProductComponent.
        shopsNavigation = (session.appConfig as ProductComponent).createLocalPipeline()

        super.onCreate(savedInstanceState)
    }
}
