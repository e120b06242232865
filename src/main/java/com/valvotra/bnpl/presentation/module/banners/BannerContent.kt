package com.valvotra.bnpl.presentation.module.banners

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.ui.component.Content
import app.ui.component.Subtitle
import app.ui.component.Title
import banner.BannerViewModel
import banner.BannersViewModelState
import banner.DismissEffect
import banner.RetryEffect
import com.valvotra.bnpl.R

/** Gap filled for `BannerDialogFragment` (its ComposeView's content): the banner of the fragment's view model. */
@Composable
fun BannerBoxContent() = BannerContent(viewModel())

/** Gap filled for `BannerBottomSheetFragment` (its ComposeView's content): the banner in the sheet. */
@Composable
fun BannerBottomSheetContent() = BannerContent(viewModel())

/** The banner's texts while loaded, a spinner while loading, a retry after a failure; close sends DismissEffect. */
@Composable
private fun BannerContent(viewModel: BannerViewModel) {
    val state by viewModel.store.collectAsState()
    val content = (state as BannersViewModelState).content
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        TextButton(onClick = { viewModel.effectHandler.handleEffect(DismissEffect.INSTANCE) }) {
            Text(stringResource(R.string.banner_close))
        }
        when (content) {
            is Loading -> CircularProgressIndicator()
            is Failure -> TextButton(onClick = { viewModel.effectHandler.handleEffect(RetryEffect.INSTANCE) }) {
                Text(stringResource(R.string.banner_retry))
            }
            is Ready -> (content.data as List<*>).filterIsInstance<Content>().forEach { item ->
                when (item) {
                    is Title -> Text(item.text.text, style = MaterialTheme.typography.titleLarge)
                    is Subtitle -> Text(item.text.text, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
