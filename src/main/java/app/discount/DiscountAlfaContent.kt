package app.discount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.state2.Failure
import app.state2.Ready
import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * For `DiscountAlfaDialogFragment` (`view.setContent(DiscountAlfaComposables.content)`; the tree's
 * `DiscountAlfaComposables.kt` holds other lambdas, none of which draws the dialog): the dialog's content over its view
 * model's state: a close button, then, once the screen is loaded, its texts and buttons in the screen's order
 * (a button tap goes to the store as [ButtonAction]); a loader while it loads; a screen that can't be had closes the
 * dialog.
 */
object DiscountAlfaComposables {
    val content: @Composable () -> Unit = { DiscountAlfaContent(viewModel()) }
}

@Composable
private fun DiscountAlfaContent(viewModel: DiscountAlfaViewModel) {
    val state by viewModel.state.collectAsState()
    val content = (state as DiscountAlfaDialogViewModelState).content
    if (content is Failure) LaunchedEffect(content) { viewModel.state.dispatchAction(DismissReducer.INSTANCE) }
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        IconButton(onClick = { viewModel.state.dispatchAction(DismissReducer.INSTANCE) }, Modifier.align(Alignment.End)) {
            Icon(Icons.Filled.Close, stringResource(R.string.discount_close))
        }
        if (content !is Ready) return@Column CircularProgressIndicator()
        (content.data as ContainerConfig).states.values.firstOrNull()?.content.orEmpty().values.forEach { item ->
            when {
                item is TextConfig && item.isVisible -> Text(item.getText()?.toString().orEmpty(), Modifier.padding(vertical = 4.dp))
                item is ButtonConfig && item.isVisible -> Button({ viewModel.state.dispatchAction(ButtonAction(item)) }, Modifier.fillMaxWidth()) {
                    Text(item.getText()?.toString().orEmpty())
                }
            }
        }
    }
}
