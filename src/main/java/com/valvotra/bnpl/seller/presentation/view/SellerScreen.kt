package com.valvotra.bnpl.seller.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ads.carousel.SellerAdsCarouselWidgetV2ContentItem
import app.di.LocalViewModelFactory
import app.seller.state.AdsClicked
import app.seller.state.BannerClicked
import app.seller.state.Content
import app.seller.state.InitialError
import app.seller.state.InitialErrorButtonClicked
import app.seller.state.InitializeWithScreenInput
import app.seller.state.TopBarShareClick
import com.valvotra.bnpl.R
import navigation.ShopsNavigation
import screens.SellerViewModel

/** For `SellerFragment`: the view model of [VM]'s class from the screen's factory. */
@Composable
internal inline fun <reified VM : ViewModel> current(): VM {
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    val factory = LocalViewModelFactory.current
    return remember(owner) { ViewModelProvider(owner, factory)[VM::class.java] }
}

/**
 * For `SellerFragment`: the seller's page of the fragment's `sellerId`: its name with the share and
 * favourite buttons, its ads banners (a banner opens its link, an ad's label its sheet), the first load's error
 * with a retry, and back through [fragmentDependencies].
 */
@Composable
fun SellerScreen(fragmentDependencies: ShopsNavigation, viewModel: SellerViewModel) {
    val view = LocalView.current
    val sellerId = remember { view.findFragment<Fragment>().requireArguments().getString("sellerId").orEmpty() }
    LaunchedEffect(sellerId) { viewModel.handleAction(InitializeWithScreenInput(sellerId)) }
    BackHandler { fragmentDependencies.navigator.navigateBack() }
    val state by viewModel.getState().collectAsState()
    when (val ui = state.uiState) {
        is Content -> Column {
            ui.toolbarItem?.let { header ->
                Text(header.name)
                header.subtitle?.let { Text(it) }
                TextButton(onClick = { viewModel.handleAction(TopBarShareClick(header.name)) }) { Text(stringResource(R.string.seller_share)) }
                TextButton(onClick = viewModel::onFavoriteClick) {
                    Text(stringResource(if (header.isFavorite) R.string.all_shops_remove_favorite else R.string.all_shops_add_favorite))
                }
            }
            ui.contentItems.filterIsInstance<SellerAdsCarouselWidgetV2ContentItem>().forEach { carousel ->
                carousel.bannerImages.forEachIndexed { index, banner ->
                    Text(banner.imageUrl, Modifier.clickable(enabled = banner.bannerUrl != null) {
                        banner.bannerUrl?.let { viewModel.handleEvent(BannerClicked(it, index)) }
                    })
                    banner.adsInfo?.let { ads ->
                        Text(ads.adsBadgeText, Modifier.clickable { viewModel.handleEvent(AdsClicked(ads.adsBottomSheetTitle, ads.adsBottomSheetText)) })
                    }
                }
            }
            ui.eridBottomSheetData?.let { sheet ->
                Text(sheet.title)
                Text(sheet.text)
                TextButton(onClick = viewModel::onCloseSheet) { Text(stringResource(R.string.gallery_close)) }
            }
        }
        is InitialError -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Button(onClick = { viewModel.handleAction(InitialErrorButtonClicked(ui.coreException)) }) {
                Text(stringResource(R.string.store_retry))
            }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
