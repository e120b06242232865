package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dimension.ShopDimension
import app.startup.MainViewModel
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.ui.state2.ContainerConfig
import app.update.LoadingAppDialogViewModel
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/** For `app.offer.ui.StoreViewModel`: the dimensions of a main-screen event. */
object SessionHolder {
    /** [params] without the dimensions that have no value. */
    fun cleanParams(params: Map<ShopDimension, String?>): Map<ShopDimension, String> =
        params.filterValues { it != null }.mapValues { it.value!! }

    fun formatFlag(flag: Boolean): String = DimensionBuilder.boolToText(flag)

    /**
     * For `LoadingAppDialogFragment`: the server-templated screen [screenId] of the update dialog as its
     * view model loads it: a progress while it loads, then the texts and buttons of its first state in their order
     * (a tapped button hands its action to [onButtonAction]), or a failure notice.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun ScreenContent(
        screenId: String,
        viewModel: LoadingAppDialogViewModel,
        mainViewModel: MainViewModel,
        onButtonAction: (ActionConfig) -> Unit,
    ) {
        val config by viewModel.stateHolder.collectAsState(Loading.INSTANCE)
        Column(
            Modifier.fillMaxWidth().background(Color.White).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            when (val shown = config) {
                is Ready -> (shown.data as ContainerConfig).states.values.firstOrNull()?.content?.values.orEmpty().forEach { item ->
                    when {
                        item is TextConfig && item.isVisible -> Text(item.getText()?.toString().orEmpty(), color = Color.Black)
                        item is ButtonConfig && item.isVisible -> Button(onClick = { item.action?.let(onButtonAction) }) {
                            Text(item.getText()?.toString().orEmpty())
                        }
                    }
                }
                is Failure -> Text(stringResource(R.string.loading_app_screen_failed), color = Color.Black)
                else -> CircularProgressIndicator()
            }
        }
    }
}
