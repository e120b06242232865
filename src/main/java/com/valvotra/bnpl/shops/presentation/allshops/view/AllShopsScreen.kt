package com.valvotra.bnpl.shops.presentation.allshops.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.designsystem.ValvotraDimens
import app.designsystem.ValvotraTheme
import app.di.LocalViewModelFactory
import app.widget.content2.StoreSetOfStoresWidgetContentItem
import com.valvotra.bnpl.R
import navigation.ShopsNavigation
import productcard.event.BackClicked
import productcard.event.BannerClosed
import productcard.event.BannerAdsBadgeClicked
import productcard.event.BannerClicked
import app.widget.content2.ItemsAdsBannerStoresWidgetContentItem
import productcard.event.Content
import productcard.event.ContentShown
import productcard.event.FavoriteIconClicked
import com.valvotra.bnpl.shops.presentation.detailedstore.view.StoreRetry
import productcard.event.InitialError
import productcard.event.InitialErrorButtonClicked
import productcard.event.NavigateStartup
import productcard.event.StoreClicked
import screen.ComposableScreen
import stores.StoreViewModel

/**
 * For [AllShopsFragment]: the all-shops screen over its view model ([StoreViewModel]): its ads banners (a
 * tap opens the link, the advertisement's label its information), the shops (a tap
 * opens the store's page, the favourite button adds or removes the store), the sign-in dialog a favourite may
 * ask for, the first load's error with a retry, and back.
 */
@Composable
fun AllShopsScreen(screen: ComposableScreen, @Suppress("UNUSED_PARAMETER") shopsNavigation: ShopsNavigation) {
    val fragment = screen as Fragment
    val factory = LocalViewModelFactory.current
    val viewModel = remember { ViewModelProvider(fragment, factory)[StoreViewModel::class.java] }
    val state by viewModel.getState().collectAsState()
    val dimens = remember { ValvotraDimens() }
    BackHandler { viewModel.onAction(BackClicked(isSystem = true)) }
    when (val uiState = state) {
        is Content -> {
            LaunchedEffect(Unit) { viewModel.onAction(ContentShown) }
            val stores = uiState.contentItems.filterIsInstance<StoreSetOfStoresWidgetContentItem>().flatMap { it.stores }
            Column {
                Text(stringResource(R.string.all_shops_title))
                // An ads banner opens its link; its advertisement's label shows the advertisement's information.
                uiState.contentItems.filterIsInstance<ItemsAdsBannerStoresWidgetContentItem>().forEach { banner ->
                    Text(banner.image.url, Modifier.clickable { viewModel.onAction(BannerClicked(banner.androidDeeplink, banner.webLink ?: banner.bannerUrl)) })
                    banner.adsInfo?.let { ads ->
                        Text(ads.adsBadgeText, Modifier.clickable { viewModel.onAction(BannerAdsBadgeClicked(ads.adsBottomSheetTitle, ads.adsBottomSheetText)) })
                    }
                }
                LazyColumn {
                    items(stores) { store ->
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f).clickable { viewModel.onAction(StoreClicked(store)) }) {
                                Text(store.name)
                                Text(store.category)
                            }
                            TextButton(onClick = { viewModel.onAction(FavoriteIconClicked(!store.isInWishlist, store)) }) {
                                Text(stringResource(if (store.isInWishlist) R.string.all_shops_remove_favorite else R.string.all_shops_add_favorite))
                            }
                        }
                    }
                }
            }
            uiState.bottomSheet?.let { sheet ->
                AlertDialog(
                    onDismissRequest = { viewModel.onAction(BannerClosed) },
                    confirmButton = {},
                    title = { Text(sheet.title) },
                    text = { Text(sheet.text) },
                )
            }
            uiState.meltaRexDialogModel?.let { dialog ->
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = { viewModel.onAction(NavigateStartup) }) { Text(stringResource(R.string.all_shops_sign_in)) }
                    },
                    title = { Text(dialog.title) },
                    text = { Text(dialog.text) },
                )
            }
        }
        is InitialError -> StoreRetry { viewModel.onAction(InitialErrorButtonClicked(uiState.coreException)) }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(dimens.getSize().progressIndicator.dp))
        }
    }
}
