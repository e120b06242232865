package com.valvotra.bnpl.brand.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.brand2.BrandInformationBrandWidgetContentItem
import app.di.LocalViewModelFactory
import app.navigation.Content
import app.navigation.InitialError
import app.pages.load.PageStore
import com.valvotra.bnpl.R

/**
 * For [BrandFragment]: the brand's page of the fragment's `brandId`: its [Content]'s widgets in order, as
 * the store page draws its own (an information widget's title and description), the first load's error with a retry,
 * and back.
 */
@Composable
internal fun BrandScreenContent(fragment: BrandFragment) {
    val factory = LocalViewModelFactory.current
    val store = remember { ViewModelProvider(fragment, factory)[PageStore::class.java] }
    val brandId = remember { fragment.requireArguments().getString("brandId").orEmpty() }
    LaunchedEffect(brandId) { store.load(brandId) }
    BackHandler { store.onBack() }
    val state by store.getState().collectAsState()
    when (val ui = state.uiState) {
        is Content -> LazyColumn {
            for (widget in ui.contentItems) when (widget) {
                is BrandInformationBrandWidgetContentItem -> item {
                    Column {
                        Text(widget.title)
                        Text(widget.brandDescription)
                    }
                }
                else -> {}
            }
        }
        is InitialError -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Button(onClick = store::retry) { Text(stringResource(R.string.store_retry)) }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
