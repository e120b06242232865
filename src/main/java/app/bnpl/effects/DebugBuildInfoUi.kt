package app.bnpl.effects

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.TextFieldAlignment
import app.components.TextFieldConfig
import app.debug.mvi.DebugBuildInfoAction
import app.debug.mvi.DebugBuildInfoState
import app.di.LocalViewModelFactory
import app.store.CardDividerAlignment
import app.store.StoreCardParams
import app.store.StoreCardStyle
import app.style.Paddings
import app.text.ComponentTextStyle
import app.topappbar.CenterTextItem
import app.topappbar.TopAppBarConfig
import app.ui.content.PullToRefreshBox
import app.ui.effect.LoggerInitializationEffect
import app.ui.search.SearchComponentConfig

@Composable
fun DebugBuildInfoScreen(
    viewModel: DebugBuildInfoViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Init is dispatched from the logger initialization effect instead of directly in composition,
    // so recomposition does not resend it.
    LoggerInitializationEffect { viewModel.onAction(DebugBuildInfoAction.Init) }
    val state by viewModel.state.collectAsState()

    DebugBuildInfoContent(state, viewModel::onAction)
}

@Composable
fun DebugBuildInfoContent(
    state: DebugBuildInfoState,
    onAction: (DebugBuildInfoAction) -> Unit,
) {
    PullToRefreshBox(
        topAppBarConfig = TopAppBarConfig(
            centerTextItem = CenterTextItem(
                text = stringResource(2132017309),
                maxLines = 2,
            ),
        ),
        onPullToRefreshEvent = { _, _ -> onAction(DebugBuildInfoAction.Back) },
    ) { paddings ->
        DebugBuildInfoList(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
        )
    }
}

// Builds a card row made of a label and its value.
fun createDebugInfoItems(
    context: Context,
    infoTextRes: Int,
    valueText: String,
    doubleValue: Boolean,
): StoreCardStyle {
    // The label and value share one card; the value is right-aligned with zero padding, capped at
    // three lines, and the card carries the 16 padding.
    return StoreCardStyle(
        listOf(
            SearchComponentConfig(
                text = "${context.getText(infoTextRes)} :",
                textStyle = ComponentTextStyle.regular,
            ),
            TextFieldConfig(
                value = valueText,
                doubleValue = doubleValue,
                maxLines = 3,
                textAlign = TextFieldAlignment.End,
                textStyle = ComponentTextStyle.regular,
                padding = Paddings(0, 0, 0, 0),
            ),
        ),
        StoreCardParams(),
        CardDividerAlignment.Center,
        padding = Paddings(16),
    )
}
