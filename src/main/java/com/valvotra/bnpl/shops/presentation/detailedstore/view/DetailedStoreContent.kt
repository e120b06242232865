package com.valvotra.bnpl.shops.presentation.detailedstore.view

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.designsystem.ValvotraDimens
import app.designsystem.ValvotraTheme
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.LocalViewModelFactory
import app.garlevik.Product
import app.offer.ProductCardViewModel
import app.offer.PageErrorItem
import app.widget.content2.ProductSetOfProductsWidgetContentItem
import app.widget.content2.StoreAdsCarouselStoresWidgetContentItem
import app.widget.content2.StoreButtonStoresWidgetContentItem
import app.widget.content2.StoreCanValvotraStoresWidgetContentItem
import app.widget.content2.StoreHeaderInfoStoresWidgetContentItem
import app.widget.content2.StoreInformationStoresWidgetContentItem
import app.widget.content2.StoreSetOfStoresWidgetContentItem
import com.valvotra.bnpl.R
import navigation.ShopsNavigation
import product.snippet.ProductImage
import product.snippet.ProductSnippetState
import screen.ComposableScreen
import storecontent.BannerSource
import storecontent.ButtonStoresWidgetClicked
import storecontent.Content
import storecontent.OpenInformationStoresWidgetBottomSheet
import storecontent.ProductFavoriteClicked
import storecontent.TopBarShareClick
import storecontent.InitialError
import storecontent.InitialErrorButtonClicked
import storecontent.InitializeWithScreenInput
import storecontent.ProductClicked
import storecontent.StoreAction

/**
 * For [DetailedStoreFragment]: the store screen. It starts the store view model with the screen's
 * storeId and shows its state: back, the store's name in the top bar with its share and favourite buttons, its
 * widgets in order (information, which opens its sheet; the pay-in-parts widget, which opens the landing; the ads
 * carousel's images; other stores; buttons; products with their favourite buttons, a tap opens the product card), a
 * further page when the list's end is reached (a failed page with its retry), the footer button, the information
 * sheet with its close, the sign-in dialog with its button, and the first load's error with a retry.
 */
@Composable
fun DetailedStoreContent(screen: ComposableScreen, @Suppress("UNUSED_PARAMETER") shopsNavigation: ShopsNavigation) {
    val fragment = screen as Fragment
    val factory = LocalViewModelFactory.current
    val viewModel = remember { ViewModelProvider(fragment, factory)[ProductCardViewModel::class.java] }
    val storeId = fragment.requireArguments().getString("storeId").orEmpty()
    LaunchedEffect(storeId) { viewModel.handleAction(InitializeWithScreenInput(storeId)) }
    val state by viewModel.getState().collectAsState()
    val dimens = remember { ValvotraDimens() }
    BackHandler { viewModel.handleAction(StoreAction.BackPressed(isSystem = true)) }
    when (val uiState = state.uiState) {
        is Content -> {
            LaunchedEffect(Unit) { viewModel.handleAction(StoreAction.ScreenShown) }
            val products = uiState.contentItems.filterIsInstance<ProductSetOfProductsWidgetContentItem>().flatMap { it.products }
            Column {
                Row {
                    TextButton(onClick = { viewModel.handleAction(StoreAction.BackPressed(isSystem = false)) }) { Text(stringResource(R.string.store_back)) }
                    uiState.toolbarItem?.let { header ->
                        TextButton(onClick = { viewModel.handleAction(TopBarShareClick(header.name)) }) { Text(stringResource(R.string.seller_share)) }
                        TextButton(onClick = { viewModel.handleAction(StoreAction.StoreFavoriteClicked(!header.isFavorite)) }) { FavoriteText(header.isFavorite) }
                    }
                }
                uiState.toolbarItem?.let { header ->
                    Text(header.name)
                    header.subtitle?.let { Text(it) }
                }
                LazyColumn(Modifier.weight(1f)) {
                    for (widget in uiState.contentItems) when (widget) {
                        is StoreHeaderInfoStoresWidgetContentItem -> item { Text(widget.name) }
                        is StoreInformationStoresWidgetContentItem -> item {
                            Text(widget.title, Modifier.clickable {
                                viewModel.handleAction(OpenInformationStoresWidgetBottomSheet(BannerSource(widget.title, widget.storeDescription)))
                            })
                        }
                        is StoreButtonStoresWidgetContentItem -> item { StoreButton(widget, viewModel) }
                        is StoreCanValvotraStoresWidgetContentItem -> item {
                            Column(Modifier.clickable { viewModel.handleAction(StoreAction.BnplClicked) }) {
                                Text(widget.title)
                                Text(widget.subtitle)
                            }
                        }
                        is StoreAdsCarouselStoresWidgetContentItem -> items(widget.bannerImages) { Text(it.url) }
                        is StoreSetOfStoresWidgetContentItem -> items(widget.stores) { Text(it.name) }
                        is ProductSetOfProductsWidgetContentItem -> items(widget.products) { product ->
                            Row {
                                Column(Modifier.clickable { viewModel.handleAction(ProductClicked(product.toSnippet())) }) {
                                    Text(product.name)
                                    Text(product.actualPrice)
                                }
                                TextButton(onClick = { viewModel.handleAction(ProductFavoriteClicked(!product.isInWishlist, product.toSnippet())) }) {
                                    FavoriteText(product.isInWishlist)
                                }
                            }
                        }
                        // A products page that failed: the retry clears the error and asks for the page again.
                        is PageErrorItem -> item {
                            Button(onClick = {
                                viewModel.handleAction(StoreAction.ErrorRetryClicked)
                                viewModel.handleAction(StoreAction.ProductsLoadRequested)
                            }) { Text(stringResource(R.string.store_retry)) }
                        }
                        else -> {}
                    }
                    item { LaunchedEffect(products.size) { viewModel.handleAction(StoreAction.LoadMoreRequested) } }
                }
                uiState.footerItem?.let { StoreButton(it, viewModel) }
                uiState.informationStoreBottomSheet?.let { sheet ->
                    Text(sheet.title)
                    Text(sheet.description)
                    TextButton(onClick = { viewModel.handleAction(StoreAction.DetailsClosed) }) { Text(stringResource(R.string.gallery_close)) }
                }
                uiState.meltaRexDialogModel?.let { dialog ->
                    Text(dialog.title)
                    Text(dialog.text)
                    TextButton(onClick = { viewModel.handleAction(StoreAction.WishlistClicked) }) { Text(stringResource(R.string.all_shops_sign_in)) }
                }
            }
        }
        // The screen fills the fragment and centres the error's button and the loader, sized as the design system
        // sizes them; drawn straight into the view, either would be stretched over the whole screen.
        is InitialError -> StoreRetry { viewModel.handleAction(InitialErrorButtonClicked(uiState.coreException)) }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(dimens.getSize().progressIndicator.dp))
        }
    }
}

@Composable
private fun FavoriteText(isFavorite: Boolean) =
    Text(stringResource(if (isFavorite) R.string.all_shops_remove_favorite else R.string.all_shops_add_favorite))

@Composable
private fun StoreButton(widget: StoreButtonStoresWidgetContentItem, viewModel: ProductCardViewModel) =
    Button(onClick = { viewModel.handleAction(ButtonStoresWidgetClicked(widget.buttonUrl)) }) { Text(widget.title) }

private fun Product.toSnippet() = ProductSnippetState(
    id, ProductImage(media.imageUrl), name, storeName, actualPrice, fullPrice,
    isInWishlist, isAvailable = true, notAvailableText = "", isEnabled = true,
)

/** The store screens' first-load failure: the Retry button, full width less the normal space, centred. */
@Composable
fun StoreRetry(onRetry: () -> Unit) {
    val dimens = remember { ValvotraDimens() }
    val colors = ValvotraTheme.LocalValvotraColors.current
    Box(Modifier.fillMaxSize().padding(dimens.getSpace().normal.dp), contentAlignment = Alignment.Center) {
        Button(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth().height(dimens.getSize().allButtonHeight.dp),
            shape = RoundedCornerShape(dimens.getRadius().primaryButton.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(colors.primarySecond.toULong()),
                contentColor = Color(colors.primaryFirst.toULong()),
            ),
        ) {
            Text(stringResource(R.string.store_retry))
        }
    }
}
