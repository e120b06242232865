/*
 * Hosts the first product card Compose screen inside AppTheme. onCreate stores the dependencies,
 * fetches the shared ProductCardViewModel and takes viewModelFactory and navigator from its
 * holder, all before super.onCreate. The screen's own ProductCardScreenViewModel is then built
 * lazily from that factory and scoped to this fragment.
 */
package com.valvotra.bnpl.productcard.presentation.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.valvotra.bnpl.productcard.di.ProductCardComponentDependencies
import lookup.findComponentDependencies
import flow.findFlowFragment
import holder.ProductCardDependenciesHolder
import navigation.ComposeFragment
import screen.ComposableScreen
import navigation.ShopsNavigation
import theme.AppTheme
import viewmodel.ProductCardViewModel

class ProductCardFragment : ComposeFragment(), ComposableScreen {

    private var navigator: ShopsNavigation? = null

    /**
     * Built on first access, so it must not be touched before onCreate has set viewModelFactory.
     * NONE skips locking, so access it from one thread only.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactory)[ProductCardScreenViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ProductCardDependenciesHolder.dependencies =
            findComponentDependencies(requireActivity()) as ProductCardComponentDependencies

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
            ProductCardContent(
                vm = viewModel,
            )
        }
    }
}
