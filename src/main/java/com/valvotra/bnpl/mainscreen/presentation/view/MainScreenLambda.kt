package com.valvotra.bnpl.mainscreen.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.designsystem.ValvotraDimens
import app.designsystem.ValvotraTheme
import app.di.LocalViewModelFactory
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import app.mainscreen.AdsClicked
import app.mainscreen.AllShopsClicked
import app.mainscreen.BrandZoneOpenUrl
import app.mainscreen.BrandZoneShopItemClicked
import app.mainscreen.BrandZoneWishlistIconClick
import app.mainscreen.OpenAdsBanner
import app.mainscreen.OpenStartup
import app.mainscreen.PurchasesClicked
import app.mainscreen.StoresClicked
import app.widget.content.BrandZoneWidgetContentItem
import app.widget.content.External
import app.widget.content.Internal
import app.widget.content2.ItemsAdsBannerStoresWidgetContentItem
import app.mainscreen.ContentError
import app.mainscreen.ContentLoaded
import app.mainscreen.MainImpression
import app.mainscreen.OpenCarouselPromotionItem
import app.mainscreen.RefreshStores
import app.mainscreen.StoreItemClicked
import app.mainscreen.StoreListHeaderClicked
import app.offer.ui.StoreViewModel
import app.widget.content.CarouselStoresWidgetContentItem
import com.valvotra.bnpl.R
import promo.widget.CarouselPromotionWidgetContentItem
import screen.ComposableScreen

/**
 * For [MainScreenFragment]: the main screen. It shows the purchases button and the content its view model
 * loads, in order: each store carousel's title (a tap opens the list of shops), its stores (a tap opens the store)
 * and its all-shops button; each promotion carousel's title and promotions (a tap opens the promotion's link), with
 * an advertisement's label, whose tap shows the advertisement's information (which closes); each brand zone (its
 * title opens its link or its store, its products with their favourite buttons, its advertisement's label); each ads
 * banner (a tap opens its link); the sign-in dialog with its button; and a failed load's error with a retry.
 */
@Composable
fun MainScreenLambda(screen: ComposableScreen) {
    val fragment = screen as Fragment
    val factory = LocalViewModelFactory.current
    val viewModel = remember { ViewModelProvider(fragment, factory)[StoreViewModel::class.java] }
    val state by viewModel.getState().collectAsState()
    val dimens = remember { ValvotraDimens() }
    val colors = ValvotraTheme.LocalValvotraColors.current
    when (val status = state.screenStatus) {
        is ContentLoaded -> {
            LaunchedEffect(Unit) { viewModel.handleAction(MainImpression) }
            Box(Modifier.fillMaxSize()) {
                LazyColumn {
                    item { TextButton(onClick = { viewModel.handleAction(PurchasesClicked) }) { Text(stringResource(R.string.main_screen_purchases)) } }
                    items(state.content) { item ->
                        when (item) {
                            is CarouselStoresWidgetContentItem -> Column {
                                item.title?.let { title ->
                                    Text(title, Modifier.clickable { viewModel.handleAction(StoreListHeaderClicked) })
                                }
                                for (store in item.stores) {
                                    Text(
                                        store.name,
                                        Modifier.clickable(enabled = store.itemId != null) {
                                            viewModel.handleAction(StoreItemClicked(store.itemId!!, store.name))
                                        },
                                    )
                                }
                                TextButton(onClick = { viewModel.handleAction(StoresClicked(item.title.orEmpty())) }) {
                                    Text(stringResource(R.string.all_shops_title))
                                }
                            }
                            // A brand zone's title opens its link or its store; its products' favourites, its ad's label.
                            is BrandZoneWidgetContentItem -> Column {
                                Text(item.title.orEmpty(), Modifier.clickable {
                                    when (val redirect = item.redirectType) {
                                        is Internal -> viewModel.handleAction(BrandZoneShopItemClicked(redirect.storeId, item.title))
                                        is External -> viewModel.handleAction(BrandZoneOpenUrl(redirect.redirectUrl, item.title))
                                    }
                                })
                                Text(item.adsInfo.title, Modifier.clickable { viewModel.handleAction(AdsClicked(item.adsInfo.subtitle, item.adsInfo.text)) })
                                for (product in item.bannerProducts) Row {
                                    Text(product.name)
                                    TextButton(onClick = { viewModel.handleAction(BrandZoneWishlistIconClick(!product.isInWishlist, product)) }) {
                                        Text(stringResource(if (product.isInWishlist) R.string.all_shops_remove_favorite else R.string.all_shops_add_favorite))
                                    }
                                }
                            }
                            is ItemsAdsBannerStoresWidgetContentItem ->
                                Text(item.image.url, Modifier.clickable(enabled = item.bannerUrl != null) {
                                    viewModel.handleAction(OpenAdsBanner(item.bannerUrl!!))
                                })
                            is CarouselPromotionWidgetContentItem -> Column {
                                Text(item.title)
                                for (promo in item.promos) {
                                    val title = promo.title ?: promo.name
                                    Text(title.orEmpty(), Modifier.clickable { viewModel.handleAction(OpenCarouselPromotionItem(promo.url, title)) })
                                    promo.adsInfo?.let { ads ->
                                        Text(ads.title, Modifier.clickable { viewModel.handleAction(AdsClicked(ads.subtitle, ads.text)) })
                                    }
                                }
                            }
                        }
                    }
                }
                state.eridBottomSheetData?.let { sheet ->
                    Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color.White)) {
                        Text(sheet.title)
                        Text(sheet.text)
                        TextButton(onClick = { viewModel.handleAction(AllShopsClicked) }) { Text(stringResource(R.string.gallery_close)) }
                    }
                }
                state.meltaRexDialogModel?.let { dialog ->
                    Column(Modifier.align(Alignment.Center).fillMaxWidth().background(Color.White)) {
                        Text(dialog.title)
                        Text(dialog.text)
                        TextButton(onClick = { viewModel.handleAction(OpenStartup) }) { Text(stringResource(R.string.all_shops_sign_in)) }
                    }
                }
            }
        }
        // Centred and sized as the design system sizes them (drawn straight into the view, either would be stretched
        // over the whole screen), as the store page draws its error and loader.
        is ContentError -> Box(Modifier.fillMaxSize().padding(dimens.getSpace().normal.dp), contentAlignment = Alignment.Center) {
            Button(
                onClick = { viewModel.handleAction(RefreshStores(isVisible = true)) },
                modifier = Modifier.fillMaxWidth().height(dimens.getSize().allButtonHeight.dp),
                shape = RoundedCornerShape(dimens.getRadius().primaryButton.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(colors.primarySecond.toULong()), contentColor = Color(colors.primaryFirst.toULong())),
            ) {
                Text(stringResource(R.string.main_screen_retry))
            }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(dimens.getSize().progressIndicator.dp))
        }
    }
}
