/*
 * Hosts the landing Compose screen inside AppTheme. onCreate stores the activity's component
 * dependencies in ProductCardDependenciesHolder and fetches the shared ProductCardViewModel. From
 * its composable holder it then takes both viewModelFactory and the navigator, all before
 * super.onCreate. content() passes the fragment itself to LandingFragmentContent.
 */
package com.valvotra.bnpl.productcard.presentation.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.valvotra.bnpl.productcard.di.ProductCardComponentDependencies
import lookup.findComponentDependencies
import flow.findFlowFragment
import holder.ProductCardDependenciesHolder
import navigation.ComposeFragment
import app.productcard.navigation.LandingFragmentArgs
import app.productcard.navigation.LandingFragmentContent
import navigation.ShopsNavigation
import theme.AppTheme
import viewmodel.ProductCardViewModel

class LandingFragment : ComposeFragment() {

    val args: LandingFragmentArgs by navArgs()

    /**
     * Reading this lateinit property before onCreate has run throws
     * UninitializedPropertyAccessException. Here args and navigator are public, while the matching
     * fields in the sibling fragments are private.
     */
    lateinit var navigator: ShopsNavigation
    override fun onCreate(savedInstanceState: Bundle?) {
        ProductCardDependenciesHolder.dependencies =
            findComponentDependencies(requireActivity()) as ProductCardComponentDependencies

        // The enclosing flow fragment owns the shared view model; the activity is the fallback.
        val owner = findFlowFragment(this) ?: requireActivity()
        val viewModel = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[ProductCardViewModel::class]

        viewModelFactory = viewModel.composableHolder.provideViewModelFactory()
        // The navigator comes from the shared component.
        navigator = viewModel.composableHolder.component.createLocalPipeline()
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun content() {
        AppTheme {
            // Receives the whole fragment rather than single values, so the public args and
            // navigator are within its reach.
            LandingFragmentContent(
                this@LandingFragment
            ).Content()
        }
    }
}
