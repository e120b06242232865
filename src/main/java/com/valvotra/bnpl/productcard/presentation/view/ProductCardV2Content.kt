package com.valvotra.bnpl.productcard.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import app.content.ProductBasicProductsWidgetV2ContentItem
import app.content.ProductInformationProductsWidgetV2ContentItem
import events2.BasicProductAttrsBrandClick
import events2.BasicProductAttrsSellerClick
import events2.BrandFavoriteIconClick
import events2.BrandWidgetClick
import events2.InfoDialogAction
import events2.SellerFavoriteIconClick
import events2.TopBarShareClick2
import state.CloseDetailsClick
import state.ContentImpression
import state.InfoIconClick
import state.OpenStartupClick
import events2.InitialErrorButtonClick
import events2.InitializeWithScreenInput
import events2.SellerWidgetClick
import state.BackClick
import state.BnplClick
import state.PhotoClick
import state.ProductFavoriteClick

/** For [ProductCardV2Fragment]: its view model is the tree's second product card view model. */
internal typealias ProductCardV2ScreenViewModel = app.ads.ProductCardViewModel

/**
 * For [ProductCardV2Fragment]: the card of the flow's variant (the fragment's `variantId`): back, its
 * name with the share and favourite buttons, its photos (a tap opens the gallery at that photo), its seller and its
 * brand (a tap opens their pages) with their favourite buttons, its pay-in-parts title when the variant can be paid
 * so (a tap opens the landing), its details (title and icon open the details sheet, which closes), its basic
 * attributes (links to the seller's and the brand's pages), the sign-in dialog with its button, the first load's
 * error with a retry, and system back; the shown card reports its impression.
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
        // The card scrolls: its widgets may be more than the screen holds.
        card != null -> Column(Modifier.verticalScroll(rememberScrollState())) {
            LaunchedEffect(Unit) { vm.handleAction(ContentImpression) }
            TextButton(onClick = { vm.handleAction(BackClick(false)) }) { Text(stringResource(R.string.store_back)) }
            card.toolbarItem?.contentByVariantId?.get(state.selectedVariantId)?.let { variant ->
                Text(variant.description)
                TextButton(onClick = { vm.handleAction(TopBarShareClick2(variant.description)) }) { Text(stringResource(R.string.seller_share)) }
                TextButton(onClick = { vm.handleAction(ProductFavoriteClick(!variant.isInWishlist)) }) { FavoriteText(variant.isInWishlist) }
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
                    is ProductSellerProductsWidgetContentItem -> Row {
                        Text(item.name, Modifier.clickable { vm.handleAction(SellerWidgetClick(item)) })
                        TextButton(onClick = { vm.handleAction(SellerFavoriteIconClick(!item.isInWishlist, item)) }) { FavoriteText(item.isInWishlist) }
                    }
                    is ProductBrandProductsWidgetContentItem -> Row {
                        Text(item.name, Modifier.clickable { vm.handleAction(BrandWidgetClick(item)) })
                        TextButton(onClick = { vm.handleAction(BrandFavoriteIconClick(!item.isInWishlist, item)) }) { FavoriteText(item.isInWishlist) }
                    }
                    // The details widget: its title shows the variant's text in the sheet, so does its icon.
                    is ProductInformationProductsWidgetV2ContentItem ->
                        (item.contentByVariantId[state.selectedVariantId] as? String)?.let { text ->
                            Row {
                                Text(item.title, Modifier.clickable { vm.handleAction(InfoDialogAction(item.title, text)) })
                                TextButton(onClick = { vm.handleAction(InfoIconClick(item.title, text)) }) { Text(stringResource(R.string.product_info)) }
                            }
                        }
                    is ProductBasicProductsWidgetV2ContentItem -> Column {
                        Text(item.title)
                        item.sellerId?.let { id ->
                            TextButton(onClick = { vm.handleAction(BasicProductAttrsSellerClick(id)) }) { Text(stringResource(R.string.product_seller)) }
                        }
                        item.brandId?.let { id ->
                            TextButton(onClick = { vm.handleAction(BasicProductAttrsBrandClick(id)) }) { Text(stringResource(R.string.product_brand)) }
                        }
                    }
                    is ProductValvotraProductsWidgetV2ContentItem ->
                        (item.contentByVariantId[state.selectedVariantId] as? ProductTitleAvailabilityItem)?.takeIf { it.isAvailable }?.title?.let {
                            Text(it, Modifier.clickable { vm.handleAction(BnplClick) })
                        }
                }
            }
            state.productInfoBottomSheetData?.let { sheet ->
                Text(sheet.title)
                Text(sheet.text)
                TextButton(onClick = { vm.handleAction(CloseDetailsClick) }) { Text(stringResource(R.string.gallery_close)) }
            }
            state.meltaRexDialogModel?.let { dialog ->
                Text(dialog.title)
                Text(dialog.text)
                TextButton(onClick = { vm.handleAction(OpenStartupClick) }) { Text(stringResource(R.string.all_shops_sign_in)) }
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

@Composable
private fun FavoriteText(isFavorite: Boolean) =
    Text(stringResource(if (isFavorite) R.string.all_shops_remove_favorite else R.string.all_shops_add_favorite))
