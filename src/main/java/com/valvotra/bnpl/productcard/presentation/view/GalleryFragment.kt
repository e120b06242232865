/*
 * Hosts the gallery Compose screen and passes it the input navigation argument. onCreate stores
 * the activity's component dependencies in ProductCardDependenciesHolder, fetches the shared
 * ProductCardViewModel and takes viewModelFactory from its composable holder, all before
 * super.onCreate runs.
 */
package com.valvotra.bnpl.productcard.presentation.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.valvotra.bnpl.productcard.di.ProductCardComponentDependencies
import flow.findFlowFragment
import lookup.findComponentDependencies
import holder.ProductCardDependenciesHolder
import navigation.ComposeFragment
import app.productcard.navigation.GalleryFragmentArgs
import productcard.GalleryScreen
import viewmodel.ProductCardViewModel

class GalleryFragment : ComposeFragment() {

    private val args: GalleryFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException when the activity supplies dependencies of any other
        // type.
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

        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun content() {
        GalleryScreen(args.input, null)
    }
}
