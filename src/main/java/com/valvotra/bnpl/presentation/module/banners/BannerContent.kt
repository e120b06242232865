package com.valvotra.bnpl.presentation.module.banners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import app.text2.ButtonUiConfig
import app.ui.component.ContentSection
import app.ui.component.HorizontalButtons
import app.ui.component.Subtitle
import app.ui.component.Title
import app.ui.component.VerticalButtons
import banner.BannerViewModel
import banner.BannersViewModelState
import banner.ButtonClickAction
import banner.DismissEffect
import banner.RetryEffect
import com.valvotra.bnpl.R

/** For `BannerDialogFragment` (its ComposeView's content): the banner of the fragment's view model. */
@Composable
fun BannerBoxContent() = BannerContent(viewModel())

/** For `BannerBottomSheetFragment` (its ComposeView's content): the banner in the sheet. */
@Composable
fun BannerBottomSheetContent() = BannerContent(viewModel())

/**
 * The banner's texts and buttons while loaded, a spinner while loading, a retry after a failure; close sends
 * DismissEffect.
 */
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
            is Ready -> (content.data as ContentSection).let { section -> section.body + section.footer }.forEach { item ->
                when (item) {
                    is Title -> Text(item.text.text, style = MaterialTheme.typography.titleLarge)
                    is Subtitle -> Text(item.text.text, style = MaterialTheme.typography.bodyMedium)
                    is VerticalButtons -> listOfNotNull(
                        item.firstButton?.let { it.button to it.action },
                        item.secondButton?.let { it.button to it.action },
                    ).forEach { (button, action) -> BannerButton(button, action, Modifier.fillMaxWidth()) }
                    is HorizontalButtons -> Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
                        item.horizontalFirstButton?.let { BannerButton(it.button, it.action, Modifier.weight(1f)) }
                        item.horizontalSecondButton?.let { BannerButton(it.button, it.action, Modifier.weight(1f)) }
                    }
                }
            }
        }
    }
}

/** A banner button in its config's colours; a tap runs its click action. */
@Composable
private fun BannerButton(button: ButtonUiConfig, action: ButtonClickAction, modifier: Modifier) =
    Button(onClick = { action.invoke() }, modifier, colors = ButtonDefaults.buttonColors(button.backgroundColor, button.textColor)) {
        Text(button.text)
    }
