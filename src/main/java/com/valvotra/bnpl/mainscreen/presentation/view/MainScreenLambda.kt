package com.valvotra.bnpl.mainscreen.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.LocalViewModelFactory
import app.mainscreen.ContentError
import app.mainscreen.ContentLoaded
import app.mainscreen.MainImpression
import app.mainscreen.RefreshStores
import app.mainscreen.StoreItemClicked
import app.mainscreen.StoreListHeaderClicked
import app.offer.ui.StoreViewModel
import app.widget.content.CarouselStoresWidgetContentItem
import com.valvotra.bnpl.R
import screen.ComposableScreen

/**
 * Gap filled for [MainScreenFragment]: the main screen. It shows the content its view model loads: each store
 * carousel's title (a tap opens the list of shops) and its stores (a tap opens the store), and a failed load's
 * error with a retry.
 */
@Composable
fun MainScreenLambda(screen: ComposableScreen) {
    val fragment = screen as Fragment
    val factory = LocalViewModelFactory.current
    val viewModel = remember { ViewModelProvider(fragment, factory)[StoreViewModel::class.java] }
    val state by viewModel.getState().collectAsState()
    when (val status = state.screenStatus) {
        is ContentLoaded -> {
            LaunchedEffect(Unit) { viewModel.handleAction(MainImpression) }
            LazyColumn {
                items(state.content.filterIsInstance<CarouselStoresWidgetContentItem>()) { carousel ->
                    Column {
                        carousel.title?.let { title ->
                            Text(title, Modifier.clickable { viewModel.handleAction(StoreListHeaderClicked) })
                        }
                        for (store in carousel.stores) {
                            Text(
                                store.name,
                                Modifier.clickable(enabled = store.itemId != null) {
                                    viewModel.handleAction(StoreItemClicked(store.itemId!!, store.name))
                                },
                            )
                        }
                    }
                }
            }
        }
        is ContentError -> Button(onClick = { viewModel.handleAction(RefreshStores(isVisible = true)) }) {
            Text(stringResource(R.string.main_screen_retry))
        }
        else -> CircularProgressIndicator()
    }
}
