package app.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.text2.ButtonUiConfig
import dordaro.DordaRoDialogViewModel
import dordaro.DordaRoDialogViewModelState
import dordaro.LoadErrors
import dordaro.LoadScreensConfig

/**
 * For [BaseHiltFragment]: the add-card confirmation dialog over its view model. It draws the dialog content
 * the store built from the server screen (title, message, buttons, each button running its click handler); the first
 * button's action confirms ([onConfirm]), the second button's action or a failed load cancels ([onCancel]).
 */
@Composable
fun DialogContent(viewModel: DordaRoDialogViewModel, onCancel: () -> Any?, onConfirm: () -> Any?) {
    LaunchedEffect(viewModel) { viewModel.contentFlow.collect { onConfirm() } }
    LaunchedEffect(viewModel) { LoadScreensConfig(viewModel) { onCancel() }() }
    LaunchedEffect(viewModel) { LoadErrors(viewModel) { onCancel() }() }
    val state by viewModel.store.collectAsState()
    val content = (state as DordaRoDialogViewModelState).content ?: return
    Column(Modifier.padding(24.dp)) {
        content.title?.let { Text(it.text) }
        content.subtitle?.let { Text(it.text, Modifier.padding(top = 8.dp)) }
        for (item in content.buttons) {
            val (button, onClick) = item as Pair<*, *>
            @Suppress("UNCHECKED_CAST")
            TextButton(onClick = { (onClick as () -> Any?)() }) { Text((button as ButtonUiConfig).text) }
        }
    }
}
