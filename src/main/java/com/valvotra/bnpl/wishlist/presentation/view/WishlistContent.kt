package com.valvotra.bnpl.wishlist.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.designsystem.ValvotraDimens
import app.di.LocalViewModelFactory
import app.wishlist.WishlistViewModel
import com.valvotra.bnpl.R

/**
 * For [WishlistFragment]: the wishlist tab's screen over [WishlistViewModel]: the favourite products
 * (a tap opens the product's card) and stores (a tap opens the store's page), each with a button that takes it off
 * or puts it back; a client who is not signed in is asked to sign in, a failed load offers a retry.
 */
@Composable
fun WishlistContent() {
    val owner = requireNotNull(LocalViewModelStoreOwner.current)
    val factory = LocalViewModelFactory.current
    val viewModel = remember { ViewModelProvider(owner, factory)[WishlistViewModel::class.java] }
    LaunchedEffect(Unit) { viewModel.load() }
    val state by viewModel.getState().collectAsState()
    val dimens = remember { ValvotraDimens() }
    val content = state.content
    when {
        !state.isAuthorized -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.meltarex_invalid_text))
        }
        content != null -> LazyColumn {
            item { Text(stringResource(R.string.wishlist_products)) }
            items(content.productsTab.wishProducts.products) { product ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f).clickable { viewModel.onProductClick(product) }) {
                        Text(product.name)
                        Text(product.actualPrice)
                    }
                    FavoriteButton(product.isInWishlist) { viewModel.onProductFavoriteClick(product, !product.isInWishlist) }
                }
            }
            item { Text(stringResource(R.string.wishlist_stores)) }
            items(content.storesTab.wishStores.stores) { store ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f).clickable { viewModel.onStoreClick(store) }) {
                        Text(store.name)
                        Text(store.category)
                    }
                    FavoriteButton(store.isInWishlist) { viewModel.onStoreFavoriteClick(store, !store.isInWishlist) }
                }
            }
        }
        state.error != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Button(onClick = { viewModel.load() }) { Text(stringResource(R.string.store_retry)) }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(dimens.getSize().progressIndicator.dp))
        }
    }
}

@Composable
private fun FavoriteButton(isFavorite: Boolean, onClick: () -> Unit) = TextButton(onClick = onClick) {
    Text(stringResource(if (isFavorite) R.string.all_shops_remove_favorite else R.string.all_shops_add_favorite))
}
