package com.valvotra.bnpl.presentation.module.resultUI

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.actions.ButtonClickAction
import app.navigation.actions.ScreenUiState
import app.resultscreen.ResultScreenContent
import app.resultscreen.ResultScreenViewModel
import app.state2.Loading

/**
 * For `ResultScreenUIFragment`: the server-templated result screen of the fragment's view model: a
 * progress indicator while the screen's config loads, then its title, subtitle and other text and its buttons, those
 * that the config shows. A button with a link or an app action runs it, another closes the screen ([closeScreen]); back runs [onBackAction]. A screen whose config
 * can't be had shows no content.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ResultScreenUI(screenConfig: ResultScreenUIConfig, onBackAction: () -> Unit, closeScreen: () -> Unit) {
    val viewModel = viewModel<ResultScreenViewModel>()
    val state by viewModel.store.collectAsState()
    BackHandler(onBack = onBackAction)
    val resource = (state as ScreenUiState).screensContent
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (resource is Loading) CircularProgressIndicator()
        val content = (resource as? app.state2.Ready)?.data as? ResultScreenContent ?: return@Column
        listOf(content.title, content.subTitle, content.anotherText).filter { it.isVisible }.forEach {
            Text(it.getText()?.toString().orEmpty(), Modifier.padding(vertical = 4.dp))
        }
        listOf(content.firstButton, content.secondButton).filter { it.isVisible }.forEach {
            val action = it.action
            // A button with a link or an app action runs it (ButtonClickAction); any other closes the screen.
            val onClick = if (action?.getUrl() != null || action?.appAction != null || action?.getDeepLinkUrl() != null) ButtonClickAction(viewModel, it, screenConfig, 0)::invoke else closeScreen
            Button(onClick = { onClick() }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) { Text(it.getText()?.toString().orEmpty()) }
        }
    }
}
