/*
 * Flow fragment that hosts the product card navigation graph and picks its first screen from the
 * card type argument, with arguments read lazily through helper getters. onCreate stores the
 * dependencies, fetches the shared ProductCardViewModel, sets the holder's navigationBinder from
 * its provider and calls createLocalPipeline, all before super.onCreate. startDestinationId and
 * startDestinationArgs then map cardType to a destination and its start bundle.
 */
package com.valvotra.bnpl.productcard.presentation.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import card.CardType
import com.valvotra.bnpl.productcard.R
import com.valvotra.bnpl.productcard.di.ProductCardComponentDependencies
import flow.findFlowFragment
import lookup.findComponentDependencies
import holder.ProductCardDependenciesHolder
import navigation.NavigationFragment
import viewmodel.ProductCardViewModel

class ProductCardFlowFragment : NavigationFragment() {

    private val productIdArg by lazy {
        getProductCardProductIdArg(this)
    }

    private val variantIdArg by lazy {
        getProductCardVariantIdArg(this)
    }

    private val sourceArg by lazy {
        getProductCardSourceArg(this)
    }

    /**
     * Read once, on first use, and shared by startDestinationId and startDestinationArgs, so the
     * two always agree on the card type.
     */
    private val cardType by lazy {
        getProductCardTypeArg(this)
    }

    private val landingFrom by lazy {
        getLandingFromArg(this)
    }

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

        with(viewModel.composableHolder) {
            // The provider is asked again on every onCreate, and its result replaces the holder's
            // current navigationBinder.
            navigationBinder = navigationBinderProvider.get()
        }
        viewModel.composableHolder.component.createLocalPipeline()
        super.onCreate(savedInstanceState)
    }

    override fun graphId() = R.navigation.productcard_flow_nav_graph

    /**
     * The when has no else branch, so adding a CardType constant will not compile until it is
     * mapped here as well.
     */
    override fun startDestinationId(): Int = when (cardType) {
        CardType.PRODUCT_CARD -> R.id.productCardFragment
        CardType.VALVOTRA_LANDING -> R.id.landingFragment
        CardType.PRODUCT_CARD_V2 -> R.id.productCardV2Fragment
    }

    override fun startDestinationArgs(): Bundle? = when (cardType) {
        // A null or blank id gives null args, not an empty bundle. For example, the productId "  "
        // fails takeIf, so the product card starts with no bundle. The V2 case does the same with
        // variantId, while the landing case always returns a bundle.
        CardType.PRODUCT_CARD ->
            productIdArg?.takeIf { it.isNotBlank() }?.let { productId ->
                Bundle().apply {
                    putString("productId", productId)
                }
            }

        CardType.VALVOTRA_LANDING ->
            Bundle().apply {
                putParcelable("landingFrom", landingFrom)
            }

        CardType.PRODUCT_CARD_V2 ->
            variantIdArg?.takeIf { it.isNotBlank() }?.let { variantId ->
                Bundle().apply {
                    putString("variantId", variantId)
                }
            }
    }

    companion object

}
