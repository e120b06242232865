package com.valvotra.bnpl.productcard.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.content.ProductBrandProductsWidgetContentItem
import app.content.ProductMediaProductsWidgetV2ContentItem
import app.content.ProductSellerProductsWidgetContentItem
import app.content.ProductTitleAvailabilityItem
import app.content.ProductValvotraProductsWidgetV2ContentItem
import app.designsystem.ValvotraDimens
import coil.compose.AsyncImage
import com.valvotra.bnpl.R
import events2.BrandWidgetClick
import events2.InitialErrorButtonClick
import events2.InitializeWithScreenInput
import events2.SellerWidgetClick
import state.BackClick
import state.BnplClick
import state.PhotoClick
import state.ProductFavoriteClick

/** Gap filled for [ProductCardV2Fragment]: its view model is the tree's second product card view model. */
internal typealias ProductCardV2ScreenViewModel = app.ads.ProductCardViewModel

/**
 * Gap filled for [ProductCardV2Fragment]: the card of the flow's variant (the fragment's `variantId`): its name with
 * the favourite button, its photos (a tap opens the gallery at that photo), its seller and its brand (a tap opens
 * their pages), its pay-in-parts title when the variant can be paid so (a tap opens the landing), the first load's
 * error with a retry,
 * and back.
 */
@Composable
internal fun ProductCardV2Content(vm: ProductCardV2ScreenViewModel) {
    val view = LocalView.current
    val variantId = remember { view.findFragment<Fragment>().requireArguments().getString("variantId").orEmpty() }
    LaunchedEffect(variantId) { vm.handleAction(InitializeWithScreenInput(variantId)) }
    BackHandler { vm.handleAction(BackClick(true)) }
    val state by vm.getState().collectAsState()
    val dimens = remember { ValvotraDimens() }
    val card = state.productCard
    when {
        card != null -> Column {
            card.toolbarItem?.contentByVariantId?.get(state.selectedVariantId)?.let { variant ->
                Text(variant.description)
                TextButton(onClick = { vm.handleAction(ProductFavoriteClick(!variant.isInWishlist)) }) {
                    Text(stringResource(if (variant.isInWishlist) R.string.all_shops_remove_favorite else R.string.all_shops_add_favorite))
                }
            }
            // The images of all media widgets count as one gallery, as the view model's PhotoClick index takes them.
            var photo = 0
            card.contentItems.forEach { item ->
                when (item) {
                    is ProductMediaProductsWidgetV2ContentItem -> Row {
                        item.contentByVariantId[state.selectedVariantId]?.media.orEmpty().forEach { image ->
                            val index = photo++
                            AsyncImage(
                                image.imageUrl,
                                card.toolbarItem?.contentByVariantId?.get(state.selectedVariantId)?.description,
                                Modifier.size(dimens.getSize().allButtonHeight.dp).clickable { vm.handleAction(PhotoClick(index)) },
                            )
                        }
                    }
                    is ProductSellerProductsWidgetContentItem ->
                        Text(item.name, Modifier.clickable { vm.handleAction(SellerWidgetClick(item)) })
                    is ProductBrandProductsWidgetContentItem ->
                        Text(item.name, Modifier.clickable { vm.handleAction(BrandWidgetClick(item)) })
                    is ProductValvotraProductsWidgetV2ContentItem ->
                        (item.contentByVariantId[state.selectedVariantId] as? ProductTitleAvailabilityItem)?.takeIf { it.isAvailable }?.title?.let {
                            Text(it, Modifier.clickable { vm.handleAction(BnplClick) })
                        }
                }
            }
        }
        state.errorData != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Button(onClick = { vm.handleAction(InitialErrorButtonClick(state.errorData?.coreException)) }) {
                Text(stringResource(R.string.store_retry))
            }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(dimens.getSize().progressIndicator.dp))
        }
    }
}
