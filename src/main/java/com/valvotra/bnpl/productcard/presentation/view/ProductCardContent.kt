package com.valvotra.bnpl.productcard.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import app.content.ProductShopProductsWidgetContentItem
import app.designsystem.ValvotraDimens
import com.valvotra.bnpl.R

/**
 * For [ProductCardFragment]: the product card of the flow's product (the fragment's `productId`): its
 * title with the favourite button, its store (a tap opens the store's page), the first load's error with a retry,
 * and back.
 */
@Composable
fun ProductCardContent(vm: ProductCardScreenViewModel) {
    val view = LocalView.current
    val productId = remember { view.findFragment<Fragment>().requireArguments().getString("productId").orEmpty() }
    LaunchedEffect(productId) { vm.load(productId) }
    BackHandler { vm.onBack() }
    val state by vm.getState().collectAsState()
    val dimens = remember { ValvotraDimens() }
    val card = state.productCard
    when {
        card != null -> Column {
            card.toolbarItem?.let { Text(it.description) }
            TextButton(onClick = vm::onFavoriteClick) {
                Text(stringResource(if (state.isFavoriteProduct) R.string.all_shops_remove_favorite else R.string.all_shops_add_favorite))
            }
            card.contentItems.filterIsInstance<ProductShopProductsWidgetContentItem>().forEach { store ->
                Column(Modifier.clickable { vm.onStoreClick(store) }) {
                    Text(store.name)
                    Text(store.category)
                }
            }
        }
        state.errorData != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Button(onClick = vm::retry) { Text(stringResource(R.string.store_retry)) }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(dimens.getSize().progressIndicator.dp))
        }
    }
}
