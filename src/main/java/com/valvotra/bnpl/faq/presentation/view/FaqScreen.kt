package com.valvotra.bnpl.faq.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import app.di.LocalViewModelFactory
import app.faq.Back
import app.faq.FaqContent
import app.faq.FaqError
import app.faq.Origin
import app.faq.SelectQuestion
import com.valvotra.bnpl.R
import faq.EventHandler
import faq.FaqViewModel

/**
 * For [FaqFragment]: the questions and answers over [FaqViewModel] (from the FAQ flow's factory): a
 * question opens its answer and closes it again, the close button and the system back leave the screen, each start
 * is handed to the view model ([EventHandler] kind 1).
 */
@Composable
internal fun FaqScreen() {
    val fragment = LocalView.current.findFragment<Fragment>()
    val factory = LocalViewModelFactory.current
    val viewModel = remember { ViewModelProvider(fragment, factory)[FaqViewModel::class.java] }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        val handler = EventHandler(viewModel, 1)
        val observer = LifecycleEventObserver { _, event -> handler(event) }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    val state by viewModel.getState().collectAsState()
    BackHandler { viewModel.handleAction(Back(if (state is FaqError) Origin.FROM_ERROR_SCREEN else Origin.SYSTEM)) }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Button(onClick = { viewModel.handleAction(Back(Origin.FUNCTIONAL)) }) { Text(stringResource(R.string.faq_close)) }
        Text(stringResource(R.string.profile_faq))
        when (val content = state) {
            is FaqContent -> content.questionList.forEachIndexed { index, (question, answer) ->
                Text(question, Modifier.clickable { viewModel.handleAction(SelectQuestion(index)) })
                if (content.selectedIndex == index) Text(answer)
            }
            is FaqError -> Text(stringResource(R.string.faq_error))
            else -> Unit
        }
    }
}
