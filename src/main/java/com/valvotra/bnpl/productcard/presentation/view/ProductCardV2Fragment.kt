/*
 * Does the same setup as ProductCardFragment for the V2 screen, except that onCreate does not
 * store dependencies in ProductCardDependenciesHolder. It fetches the shared ProductCardViewModel
 * and takes viewModelFactory and navigator from its holder before super.onCreate. It then builds
 * ProductCardV2ScreenViewModel lazily from that factory, scoped to this fragment.
 */
package com.valvotra.bnpl.productcard.presentation.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import flow.findFlowFragment
import navigation.ComposeFragment
import screen.ComposableScreen
import navigation.ShopsNavigation
import theme.AppTheme
import viewmodel.ProductCardViewModel

class ProductCardV2Fragment : ComposeFragment(), ComposableScreen {

    private var navigator: ShopsNavigation? = null

    /**
     * Created without locking on first access. By that point onCreate must already have set
     * viewModelFactory.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactory)[ProductCardV2ScreenViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enclosing flow fragment owns the shared view model; the activity is the fallback.
        val owner = findFlowFragment(this) ?: requireActivity()
        val componentViewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[ProductCardViewModel::class]

        viewModelFactory = componentViewModel.composableHolder.provideViewModelFactory()
        navigator = componentViewModel.composableHolder.component.createLocalPipeline()
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun content() {
        AppTheme {
            ProductCardV2Content(
                vm = viewModel,
            )
        }
    }
}
