/*
 * Shows the seller screen in Compose. onCreate reads the SellerFlowViewModel shared by the
 * enclosing flow fragment or the activity. From its component, onCreate builds a factory that keys
 * only SellerViewModel and gets the shops navigation, setting both before super.onCreate. content
 * then wraps SellerScreen in the app theme and gives it that navigation and the view model from
 * current().
 */
package com.valvotra.bnpl.seller.presentation.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import container.AppContainer
import flow.SellerFlowViewModel
import navigation.ComposeFragment
import screen.ComposableScreen
import screens.SellerViewModel
import seller.ui.SellerFragmentArgs
import navigation.ShopsNavigation
import theme.AppTheme
import app.viewmodel.factory.ViewModelFactory as MapViewModelFactory
import java.util.Collections

class SellerFragment : ComposeFragment(), ComposableScreen {

    /**
     * This is set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dependencies: ShopsNavigation

    private val viewModel: SellerFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flow view model lives in the enclosing flow fragment, or in the activity when there is none
        val owner = AppContainer.findFlowFragment(this) ?: requireActivity()
        val flowViewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )[SellerFlowViewModel::class]
        val component = flowViewModel.component

        // The map has one entry, so SellerViewModel is the only class keyed here, and it is backed
        // by the component's provider.
        viewModelFactory = MapViewModelFactory(
            Collections.singletonMap(SellerViewModel::class.java, component.sellerViewModelProvider)
        )
        dependencies = component.dependencies.shopsNavigation()

        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun content() {
        AppTheme {
            // The dependencies property is read here, so content relies on onCreate having run
            // first.
            SellerScreen(
                fragmentDependencies = dependencies,
                viewModel = current()
            )
        }
    }
}
