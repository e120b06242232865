package com.valvotra.bnpl.shops.presentation.detailedstore.view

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
import androidx.compose.ui.unit.dp
import app.designsystem.ValvotraDimens
import app.designsystem.ValvotraTheme
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.LocalViewModelFactory
import app.garlevik.Product
import app.offer.ProductCardViewModel
import app.widget.content2.ProductSetOfProductsWidgetContentItem
import com.valvotra.bnpl.R
import navigation.ShopsNavigation
import product.snippet.ProductImage
import product.snippet.ProductSnippetState
import screen.ComposableScreen
import storecontent.Content
import storecontent.InitialError
import storecontent.InitialErrorButtonClicked
import storecontent.InitializeWithScreenInput
import storecontent.ProductClicked
import storecontent.StoreAction

/**
 * Gap filled for [DetailedStoreFragment]: the store screen. It starts the store view model with the screen's
 * storeId and shows its state: the store's name in the top bar, its products (a tap opens the product card), a
 * further page when the list's end is reached, and the first load's error with a retry.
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
    when (val uiState = state.uiState) {
        is Content -> {
            LaunchedEffect(Unit) { viewModel.handleAction(StoreAction.ScreenShown) }
            val products = uiState.contentItems.filterIsInstance<ProductSetOfProductsWidgetContentItem>().flatMap { it.products }
            Column {
                uiState.toolbarItem?.let { header ->
                    Text(header.name)
                    header.subtitle?.let { Text(it) }
                }
                LazyColumn {
                    items(products) { product ->
                        Column(Modifier.clickable { viewModel.handleAction(ProductClicked(product.toSnippet())) }) {
                            Text(product.name)
                            Text(product.actualPrice)
                        }
                    }
                    item { LaunchedEffect(products.size) { viewModel.handleAction(StoreAction.LoadMoreRequested) } }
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
